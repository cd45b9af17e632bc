/*
 * Handles a click on a project item, checking three outcomes in order. A long click on a non-dirty
 * project opens a delete confirmation dialog, and any click on a dirty project opens
 * ActivityGallery. Any other click makes the project current in AppConfig and opens ActivityEdit
 * with a scene transition.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.project.AppConfig;
import app.project.Project;
import app.util.TagKt;

import com.dorrinia.photomessage.ActivityEdit;
import com.dorrinia.photomessage.ActivityGallery;
import com.dorrinia.photomessage.ActivityProject;
import com.dorrinia.photomessage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the project items shown by ActivityProject. A long click
 * asks to delete the project; other clicks open the gallery or the editor.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public final class SectionClickHandler extends Lambda<Unit> implements Function2<Project, Boolean, Unit> {
    /** Owner activity */
    public final ActivityProject activity;

    @Override
    @SuppressWarnings("all")
    public final Unit invoke(Project project, Boolean longClick) {
        Intrinsics.checkNotNullParameter(project, "project");
        Log.d(TagKt.tagOf(activity), "SectionItem clicked " + project + " longClieck:" + longClick);
        // A long click on a dirty project falls through to the gallery branch. A null longClick
        // throws NullPointerException when it is unboxed.
        if (longClick && !project.dirty) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
            builder.setMessage(R.string.delete_confirm);
            builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this, project));
            builder.setNegativeButton(R.string.cancel, DismissListener.instance);
            builder.create().show();
        } else if (project.dirty) {
            Intent intent = new Intent(activity, ActivityGallery.class);
            activity.startActivity(intent);
        } else {
            // The intent carries no project, so the project is handed to the editor through
            // AppConfig before the activity starts.
            AppConfig.getInstance().setProject(project);
            Intent intent = new Intent(activity, ActivityEdit.class);
            intent.putExtra("EDIT_TYPE", 1);
            ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
        }
        return Unit.INSTANCE;
    }

    public SectionClickHandler(ActivityProject activity) {
        // The 2 is the Kotlin Lambda arity and matches the two parameters of invoke.
        super(2);
        this.activity = activity;
    }
}
