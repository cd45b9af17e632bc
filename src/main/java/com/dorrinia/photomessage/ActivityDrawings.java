/*
 * Sets up a three-column grid whose DrawingGalleryAdapter lives in a GalleryHolder. It then asks
 * DrawingInfoManager for the drawings of the EXTRA_TAB tab and observes the LiveData it gets back
 * with a GalleryListObserver that shares that holder. A tap goes to openCopy, which loads the
 * drawing's project from DrawingRepository by info.destination and observes it with a
 * DrawingCopyObserver.
 */
package com.dorrinia.photomessage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.DrawingInfoManager;
import app.drawing.cloud.DrawingRepository;
import app.project.Project;
import app.store.entity.DrawingInfo;
import app.ui.DrawingCopyObserver;
import app.ui.DrawingGalleryAdapter;
import app.ui.GalleryHolder;
import app.ui.GalleryListObserver;
import app.ui.ResourceIds;

import com.bumptech.glide.Glide;

import kotlin.Unit;

/**
 * All shared drawings of one gallery tab (EXTRA_TAB: 1 recently, 2 hot) in a grid; a tap opens a
 * copy in the editor.
 */
public final class ActivityDrawings extends AppCompatActivity {
    public static final String EXTRA_TAB = "DRAWINGS_TAB";

    /**
     * Shared with GalleryListObserver so that list updates reach the adapter made in onCreate. The
     * adapter has to be assigned before the observer is attached.
     */
    private final GalleryHolder holder = new GalleryHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawings);

        // The Kotlin function type expects a Unit result, which is why the Java lambda returns
        // Unit.INSTANCE.
        holder.adapter = new DrawingGalleryAdapter(this, Glide.with(this), info -> {
            openCopy(info);
            return Unit.INSTANCE;
        });
        RecyclerView drawingList = findViewById(ResourceIds.drawingList);
        drawingList.setLayoutManager(new GridLayoutManager(this, 3));
        drawingList.setAdapter(holder.adapter);

        // If the intent has no tab extra, the screen falls back to tab 1.
        DrawingInfoManager.INSTANCE.getDrawings(this, getIntent().getIntExtra(EXTRA_TAB, 1), drawings -> {
            drawings.observe(this, new GalleryListObserver<>(holder));
            return Unit.INSTANCE;
        });
    }

    private void openCopy(DrawingInfo info) {
        LiveData<Project> project = DrawingRepository.getInstance().loadDrawing(info.destination);
        // loadDrawing may return null. In that case the tap does nothing.
        if (project != null) {
            project.observe(this, new DrawingCopyObserver<>(this, info));
        }
    }
}
