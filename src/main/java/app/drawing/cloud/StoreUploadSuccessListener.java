/*
 * Ends the share flow started by DrawingUploadListener, reaching through that listener for its
 * repository and callback, and runs on the main-thread executor it was registered with.
 */
package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * After the "drawings" write, reports (true, "success") and clears the repository's sharing; the
 * task's result value is not read.
 */
public final class StoreUploadSuccessListener implements OnCompleteListener<DocumentReference> {
    public final DrawingUploadListener uploadListener;

    public StoreUploadSuccessListener(DrawingUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onComplete(Task<DocumentReference> instance) {
        Intrinsics.checkNotNullParameter(instance, "it");
        Log.d(TagKt.tagOf(uploadListener.repository), "[shareDrawing] upload success drawing to store");
        uploadListener.callback.invoke(true, "success");
        // This reset comes after the callback, so the callback runs while sharing still holds its
        // earlier value.
        uploadListener.repository.sharing = false;
    }
}
