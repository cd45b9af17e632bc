/*
 * Observes a Project value and, for each non-null one, opens an editable copy in ActivityEdit and
 * then records the drawing through DrawingInfoManager. Null values are ignored.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.project.AppConfig;
import app.project.Project;
import app.store.DrawingInfoManager;
import app.store.entity.DrawingInfo;

import com.dorrinia.photomessage.ActivityEdit;
import com.dorrinia.photomessage.ActivityProject;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

/**
 * Opens a copy of the observed project with a new id in the editor and hands
 * the drawing to DrawingInfoManager
 */
public final class ProjectCopyObserver<T> implements Observer<T> {
    public final ActivityProject activity;
    public final DrawingInfo item;

    public ProjectCopyObserver(ActivityProject activity, DrawingInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onChanged(T t) {
        Project project = (Project)t;
        if (project != null) {
            Project copy = new Project();
            // The copy is rebuilt from the original's bytes, then gets the original's id as
            // projectId and a fresh random id of its own.
            copy.fromBytes(project.toBytes());
            copy.projectId = new UUID(project.id.getMostSignificantBits(), project.id.getLeastSignificantBits());
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");
            copy.setId(uuid);
            AppConfig.getInstance().setProject(copy);
            Intent intent = new Intent(activity, ActivityEdit.class);
            // Type 2 marks this copy path, while SectionClickHandler uses 1 to open an existing
            // project.
            intent.putExtra("EDIT_TYPE", 2);
            activity.startActivity(intent);
            DrawingInfoManager.getInstance().addDrawing(activity, item);
        }
    }
}
