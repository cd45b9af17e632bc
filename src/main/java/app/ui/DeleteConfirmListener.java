package app.ui;

import android.content.DialogInterface;

import app.project.Project;

import com.dorrinia.photomessage.ActivityProject;

import java.io.File;

/**
 * OnClickListener for the positive button of the delete confirmation dialog.
 * Deletes the project's files and removes the project from the activity.
 *
 * @property project the project to delete
 * @property owner the click handler that opened the dialog
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Project project;
    public final SectionClickHandler owner;

    public DeleteConfirmListener(SectionClickHandler owner, Project project) {
        this.owner = owner;
        this.project = project;
    }

    @Override
    @SuppressWarnings("all")
    public final void onClick(DialogInterface dialog, int which) {
        // The result of each delete is ignored, so the project is removed from the activity even
        // if a file stays on disk.
        dialog.dismiss();
        // The project title is used directly as the file path; checking that it exists first means
        // a missing file stops nothing.
        File file = new File(project.title);
        if (file.exists()) {
            file.delete();
        }

        if (project.gifFile().exists()) {
            project.gifFile().delete();
        }

        owner.activity.removeLocalProject(owner.activity, project);
    }
}
