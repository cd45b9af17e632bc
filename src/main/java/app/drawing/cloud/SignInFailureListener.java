/*
 * Handles a failed anonymous sign-in by passing false to the callback and logging the exception
 * under the repository's tag.
 */
package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignInFailureListener implements OnFailureListener {
    public final DrawingRepository repository;
    public final Function1 callback;

    public SignInFailureListener(DrawingRepository drawingRepository, Function1 callback) {
        this.repository = drawingRepository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only false reaches the caller; the exception goes only to the debug log, which is
        // written after the callback returns.
        callback.invoke(false);
        Log.d(TagKt.tagOf(repository), "signInAnonymously:failure " + it);
    }
}
