package app.drawing.cloud;

import android.util.Log;

import b.h.b.a.k.f_2;

import j.l.a.l_2;

/**
 * Reports false only; unlike the success listener it leaves cloudEnabled unchanged and sets no
 * storage value.
 */
public final class SignInFailureListener implements f_2 {
    public final DrawingRepository session;
    public final l_2 callback;

    public SignInFailureListener(DrawingRepository drawingRepository, l_2 callback) {
        this.session = drawingRepository;
        this.callback = callback;
    }

    @Override
    public final void e(Exception it) {
        j.l.b.f_2.e(it, "it");
        callback.b(false);
        Log.d(g.b.k.k_2.i_2.x0(session), "signInAnonymously:failure " + it);
    }
}
