/*
 * Completion handler of an anonymous sign-in task. On success it marks the repository as
 * cloud-enabled; on either outcome it tells the callback, logs the result, and then sets field d_3
 * of the shared FirebaseStorage instance to 5000.
 */
package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener implements OnCompleteListener<Object> {
    public final DrawingRepository repository;
    public final Function1 callback;

    public SignInCompleteListener(DrawingRepository drawingRepository, Function1 callback) {
        this.repository = drawingRepository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<Object> authResult) {
        // A null task throws here, so neither branch nor the storage step runs.
        Intrinsics.checkNotNullParameter(authResult, "it");
        // Only this branch sets cloudEnabled; the callback receives the same boolean as the branch
        // taken.
        if (authResult.isSuccessful()) {
            repository.cloudEnabled = true;
            // The callback runs before the log line, so a callback that throws skips both the log
            // and the storage step.
            callback.invoke(true);
            Log.d(TagKt.tagOf(repository), "signInAnonymously:success");
        } else {
            // cloudEnabled is left as it was, so a flag set by an earlier successful sign-in stays
            // true.
            callback.invoke(false);
            Log.d(TagKt.tagOf(repository), "signInAnonymously:failure " + authResult);
        }
        // Runs on both branches, so the 5000 value is set even after a failed sign-in.
        FirebaseStorage storage = FirebaseStorage.getInstance();
        Intrinsics.checkNotNullExpressionValue(storage, "FirebaseStorage.getInstance()");
        storage.d_3 = 5000L;
        storage = FirebaseStorage.getInstance();
        Intrinsics.checkNotNullExpressionValue(storage, "FirebaseStorage.getInstance()");
        storage = FirebaseStorage.getInstance();
        Intrinsics.checkNotNullExpressionValue(storage, "FirebaseStorage.getInstance()");
    }
}
