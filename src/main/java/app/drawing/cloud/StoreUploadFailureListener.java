/*
 * Handles a failed "drawings" write started by DrawingUploadListener, using that listener's
 * repository, context and callback. It logs the exception, passes false and the localized
 * R.string.drawing_share_signout text to the callback, and then clears repository.sharing.
 */
package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

import com.dorrinia.photomessage.R;

import kotlin.jvm.internal.Intrinsics;

public final class StoreUploadFailureListener implements OnFailureListener {
    public final DrawingUploadListener uploadListener;

    public StoreUploadFailureListener(DrawingUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.d(TagKt.tagOf(uploadListener.repository), "[shareDrawing] upload failed drawing to store " + exception);
        String string = uploadListener.context.getString(R.string.drawing_share_signout);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.drawing_share_signout)");
        uploadListener.callback.invoke(Boolean.FALSE, string);
        // This runs after the callback, so the callback still sees the earlier sharing value.
        uploadListener.repository.sharing = false;
    }
}
