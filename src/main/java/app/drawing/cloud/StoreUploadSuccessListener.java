package app.drawing.cloud;

import android.util.Log;

import b.h.b.a.k.e_2;
import b.h.b.a.k.i_2;

/**
 * After the "drawings" write, reports (true, "success") and clears uploader.session.sharing; the
 * task's result value is not read.
 */
public final class StoreUploadSuccessListener<TResult> implements e_2<b.h.f.v.e_2> {
    public final DrawingUploader uploader;

    public StoreUploadSuccessListener(DrawingUploader drawingUploader) {
        this.uploader = drawingUploader;
    }

    @Override
    public final void a(i_2<b.h.f.v.e_2> instance) {
        j.l.b.f_2.e(instance, "it");
        Log.d(g.b.k.k_2.i_2.x0(uploader.session), "[shareDrawing] upload success drawing to store");
        uploader.callback.e(true, "success");
        uploader.session.sharing = false;
    }
}
