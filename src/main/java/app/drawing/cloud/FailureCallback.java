/*
 * Reports any task failure to the callback as null, the same value that ByteArrayStreamCallback
 * passes for a null result; the exception itself is dropped.
 */
package app.drawing.cloud;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureCallback implements OnFailureListener {

    public final Function1 callback;

    public FailureCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception it) {
        this.callback.invoke(null);
    }
}
