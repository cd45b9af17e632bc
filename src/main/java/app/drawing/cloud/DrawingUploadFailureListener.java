/*
 * Failure handler for a drawing upload task. It logs the exception under the repository's tag,
 * passes false and a localized message to the callback, and then resets the repository's sharing
 * flag.
 */
package app.drawing.cloud;

import android.content.Context;
import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

import com.dorrinia.photomessage.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports any failure as false with the drawing_share_signout message, whatever the exception, and
 * then clears repository.sharing.
 */
public final class DrawingUploadFailureListener implements OnFailureListener {
    public final DrawingRepository repository;
    public final Function2 callback;
    public final Context context;

    public DrawingUploadFailureListener(DrawingRepository drawingRepository, Function2 callback, Context context) {
        this.repository = drawingRepository;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        // A null exception throws here, before anything is logged or reported.
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.d(TagKt.tagOf(repository), "[shareDrawing] upload failed " + exception);
        callback.invoke(false, context.getString(R.string.drawing_share_signout));
        // This is cleared after the callback, so code running inside the callback still sees the
        // flag as it was before the failure.
        repository.sharing = false;
    }
}
