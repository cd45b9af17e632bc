package app.ui;

import android.content.Intent;

import app.project.AppConfig;
import app.project.Project;

import com.google.android.gms.tasks.OnSuccessListener;

import com.dorrinia.photomessage.ActivityEdit;
import com.dorrinia.photomessage.ActivityProject;

import java.util.Date;
import java.util.UUID;

public final class ProjectCreateListener<TResult> implements OnSuccessListener<byte[]> {

    public ProjectCreateListener(ActivityProject.DeepLinkHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onSuccess(byte[] o) {
        // Null bytes mean there is nothing to open, so it returns without changing the config or
        // starting the editor.
        byte[] bytes = (byte[]) o;
        if (bytes == null) {
            return;
        }
        Project settings = new Project();
        settings.fromBytes(bytes);
        AppConfig.getInstance().setProject(settings);
        settings.createTime = settings.lastEditTime = new Date().getTime();
        // Copy the loaded id into projectId before setId replaces it; reversing these two lines
        // would store the new random id instead.
        settings.projectId = new UUID(settings.id.getMostSignificantBits(), settings.id.getLeastSignificantBits());
        settings.setId(UUID.randomUUID());
        Intent intent = new Intent(dialogOwner.activity, ActivityEdit.class);
        intent.putExtra("EDIT_TYPE", 2);
        dialogOwner.activity.startActivity(intent);
    }

    public final ActivityProject.DeepLinkHandler dialogOwner;
}
