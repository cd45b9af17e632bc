package com.dorrinia.photomessage.firebase.model;

import android.util.Log;

import app.project.Project;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;

/**
 * On success the bytes are stored at file and then parsed into a Project for listener. Null data
 * writes nothing and never calls listener.
 */
public final class DownloadSaveListener implements OnSuccessListener<byte[]> {
    public final File file;
    public final Function1 listener;

    @Override
    public void onSuccess(byte[] data) {
        try {
            if (data != null) {
                try (FileOutputStream outputStream = new FileOutputStream(this.file)) {
                    outputStream.write(data);
                    outputStream.flush();
                }
                String LOG_TAG = "Drawing";
                Log.d(LOG_TAG, "download: " + data);

                Project project = new Project();
                project.fromBytes(data);
                this.listener.invoke(project);
            }
        } catch (Throwable t) {
            // A write or parse failure leaves onSuccess unchecked, and listener is not called
            // then. The file is removed, so a later call downloads again.
            this.file.delete();
            throw sneakyThrow(t);
        }
    }

    public DownloadSaveListener(File file, Function1 listener) {
        this.file = file;
        this.listener = listener;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
