/*
 * Success callback for the deep-link download. It rebuilds a Project from the bytes, makes it the
 * current project, and gives it fresh timestamps. It also gives the project a new random id while
 * keeping the old id as projectId, then opens the editor.
 */
package app.ui;

import android.content.Intent;

import app.project.AppConfig;
import app.project.Project;

import com.google.android.gms.tasks.OnSuccessListener;

import com.dorrinia.photomessage.ActivityEdit;
import com.dorrinia.photomessage.ActivityProject;

import java.util.Date;
import java.util.UUID;

public final class ProjectCreateListener implements OnSuccessListener<byte[]> {

    public ProjectCreateListener(ActivityProject.DeepLinkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // A null result opens nothing and leaves the current project untouched.
        if (bytes == null) {
            return;
        }
        Project project = new Project();
        project.fromBytes(bytes);
        AppConfig.getInstance().setProject(project);
        project.createTime = project.lastEditTime = new Date().getTime();
        // projectId must be copied from the id before setId replaces it, or the old id would be
        // lost.
        project.projectId = new UUID(project.id.getMostSignificantBits(), project.id.getLeastSignificantBits());
        project.setId(UUID.randomUUID());
        Intent intent = new Intent(handler.activity, ActivityEdit.class);
        intent.putExtra("EDIT_TYPE", 2);
        handler.activity.startActivity(intent);
    }

    public final ActivityProject.DeepLinkHandler handler;
}
