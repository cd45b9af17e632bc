/*
 * Ends a private share whose upload failed: the responder gets (false, drawing_share_signout), and
 * then the repository's sharing flag is cleared.
 */
package app.drawing.cloud;

import android.content.Context;
import android.util.Log;
import app.util.TagKt;

import com.dorrinia.photomessage.R;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function2;

public final class ShareUploadFailureListener implements OnFailureListener {

    public final DrawingRepository repository;
    public final Function2 responder;
    public final Context context;

    @Override
    public final void onFailure(Exception it) {
        Log.d(TagKt.tagOf(this.repository),
                "[makeShareLink] Upload failed " + it);
        this.responder.invoke(Boolean.FALSE, this.context.getString(R.string.drawing_share_signout));
        // The flag is cleared after the responder runs, so it is still set while the responder
        // handles the failure.
        this.repository.sharing = false;
    }

    public ShareUploadFailureListener(DrawingRepository repository, Function2 responder, Context context) {
        this.repository = repository;
        this.responder = responder;
        this.context = context;
    }
}
