package app.drawing.cloud;

import android.util.Log;

import b.h.b.a.k.e_2;
import b.h.b.a.k.i_2;

import j.l.a.l_2;

public final class SignInSuccessListener<TResult> implements e_2<Object> {
    public final DrawingRepository session;
    public final l_2 callback;

    public SignInSuccessListener(DrawingRepository drawingRepository, l_2 callback) {
        this.session = drawingRepository;
        this.callback = callback;
    }

    @Override
    public final void a(i_2<Object> authResult) {
        j.l.b.f_2.e(authResult, "it");
        // Only this branch sets cloudEnabled; the callback receives the same boolean as the branch
        // taken.
        if (authResult.n()) {
            session.cloudEnabled = true;
            callback.b(true);
            Log.d(g.b.k.k_2.i_2.x0(session), "signInAnonymously:success");
        } else {
            callback.b(false);
            Log.d(g.b.k.k_2.i_2.x0(session), "signInAnonymously:failure " + authResult);
        }
        // Runs on both branches, so the 5000 value is set even after a failed sign-in.
        b.h.f.b0.c storage = b.h.f.b0.c.b();
        j.l.b.f_2.d(storage, "FirebaseStorage.getInstance()");
        storage.d_3 = 5000L;
        storage = b.h.f.b0.c.b();
        j.l.b.f_2.d(storage, "FirebaseStorage.getInstance()");
        storage = b.h.f.b0.c.b();
        j.l.b.f_2.d(storage, "FirebaseStorage.getInstance()");
    }
}
