/*
 * Logs the completion of a share task that yields a DocumentReference. It runs on success and
 * failure alike, with the same message for both, and it neither calls the caller's callback nor
 * clears the sharing flag.
 */
package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

public final class ShareUploadSuccessListener implements OnCompleteListener<DocumentReference> {

    public final ShareLinkUploadListener request;

    public ShareUploadSuccessListener(ShareLinkUploadListener request) {
        this.request = request;
    }

    @Override
    public final void onComplete(Task<DocumentReference> it) {
        Log.d(TagKt.tagOf(this.request.repository),
                "[shareDrawing] upload success drawing to store");
    }
}
