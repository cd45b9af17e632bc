package app.drawing.cloud;

import android.util.Log;

import b.h.b.a.k.f_2;

import com.dorrinia.photomessage.R;

import j.l.a.p;

/**
 * Counterpart of StoreUploadSuccessListener: any exception reports false with the sign-out
 * message, so sharing is reset whichever way the write ends.
 */
public final class StoreUploadFailureListener implements f_2 {
    public final DrawingUploader uploader;

    public StoreUploadFailureListener(DrawingUploader drawingUploader) {
        this.uploader = drawingUploader;
    }

    @Override
    public final void e(Exception exception) {
        j.l.b.f_2.e(exception, "it");
        Log.d(g.b.k.k_2.i_2.x0(uploader.session), "[shareDrawing] upload failed drawing to store " + exception);
        p callback = uploader.callback;
        Boolean success = Boolean.FALSE;
        String string = uploader.context.getString(R.string.drawing_share_signout);
        j.l.b.f_2.d(string, "context.getString(R.string.drawing_share_signout)");
        callback.e(success, string);
        uploader.session.sharing = false;
    }
}
