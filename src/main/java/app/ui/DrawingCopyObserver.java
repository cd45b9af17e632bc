package app.ui;

import android.content.Intent;

import app.store.DrawingInfoManager;
import app.project.AppConfig;
import app.project.Project;
import app.store.entity.DrawingInfo;

import com.dorrinia.photomessage.ActivityDrawings;
import com.dorrinia.photomessage.ActivityEdit;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

/**
 * On a non-null project, opens the editor on a copy with a fresh id, then records the drawing item.
 */
public final class DrawingCopyObserver<T> implements Observer<T> {

    public DrawingCopyObserver(ActivityDrawings drawings, DrawingInfo item) {
        this.drawings = drawings;
        this.item = item;
    }

    @Override
    public void onChanged(T o) {
        Project source = (Project) o;
        // A null value is ignored: nothing is opened or recorded.
        if (source != null) {
            Project copy = new Project();
            // A new Project is filled from the source's bytes, so setId below changes only the
            // copy and never source.
            copy.fromBytes(source.toBytes());
            copy.projectId = new UUID(
                    source.id.getMostSignificantBits(),
                    source.id.getLeastSignificantBits());
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");
            copy.setId(uuid);
            // The copy is registered only after both ids are set.
            AppConfig.getInstance().setProject(copy);
            Intent intent = new Intent(drawings, ActivityEdit.class);
            intent.putExtra("EDIT_TYPE", 2);
            drawings.startActivity(intent);
            // Runs after the editor is started.
            DrawingInfoManager.getInstance().addDrawing(drawings, item);
        }
    }

    public final ActivityDrawings drawings;
    public final DrawingInfo item;
}
