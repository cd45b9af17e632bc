package app.drawing.cloud;

import android.content.Context;
import android.util.Log;

import b.h.b.a.k.f_2;

import com.dorrinia.photomessage.R;

import j.l.a.p;

/**
 * Reports any failure as false with the drawing_share_signout message, whatever the exception, and
 * then clears session.sharing.
 */
public final class ShareLinkFailureListener implements f_2 {
    public final DrawingRepository session;
    public final p callback;
    public final Context context;

    public ShareLinkFailureListener(DrawingRepository drawingRepository, p callback, Context context) {
        this.session = drawingRepository;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void e(Exception exception) {
        j.l.b.f_2.e(exception, "it");
        Log.d(g.b.k.k_2.i_2.x0(session), "[shareDrawing] upload failed " + exception);
        callback.e(false, context.getString(R.string.drawing_share_signout));
        session.sharing = false;
    }
}
