/*
 * Turns a successful byte download into an InputStream over those bytes for a Kotlin callback, and
 * passes null instead when the task's result is null.
 */
package app.drawing.cloud;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ByteArrayStreamCallback<TResult> implements OnSuccessListener<byte[]> {

    public final Function1 callback;

    @Override
    public void onSuccess(byte[] it) {
        InputStream is = null;
        if (it != null) {
            is = new ByteArrayInputStream(it);
        }

        this.callback.invoke(is);
    }

    public ByteArrayStreamCallback(Function1 callback) {
        this.callback = callback;
    }
}
