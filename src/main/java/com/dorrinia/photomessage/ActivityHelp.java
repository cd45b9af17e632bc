/*
 * Help screen that wires three tappable rows to ClickListener with action types 0, 1 and 2, and
 * plays a bundled video from the raw resources in a VideoView. Views looked up by id are kept in
 * viewCache through findCachedView.
 */
package com.dorrinia.photomessage;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.LoopingPlayerListener;
import app.ui.ResourceIds;


import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ActivityHelp extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // Types 0, 1 and 2 are the only ones ClickListener handles; these ids come from
        // ResourceIds rather than R.id.
        findCachedView(ResourceIds.openSourceLayout).setOnClickListener(new ClickListener(0, this));
        findCachedView(ResourceIds.privacyLayout).setOnClickListener(new ClickListener(1, this));
        findCachedView(ResourceIds.contactLayout).setOnClickListener(new ClickListener(2, this));

        VideoView videoView = findViewById(R.id.videoView);
        Intrinsics.checkNotNull(videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.help_video));
        videoView.setOnPreparedListener(LoopingPlayerListener.instance);
    }

    /**
     * Fills viewCache lazily; a missing id stores null, which reads back as a miss, so later calls
     * for that id repeat findViewById.
     */
    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(index);
        if (view == null) {
            view = findViewById(index);
            this.viewCache.put(index, view);
        }

        return view;
    }
}
