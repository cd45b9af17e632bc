package app.drawing.cloud;

import android.content.Context;
import android.util.Log;
import app.util.TagKt;

import b.h.b.a.k.g_2;
import b.h.f.b0.e0;

import com.dorrinia.photomessage.firebase.model.Drawing;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function2;

import java.util.Date;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

/**
 * On upload success, adds one Drawing to "drawings"; the caller's callback fires only when that
 * write finishes, not at upload time.
 */
public final class DrawingUploader<TResult> implements g_2<e0.b_2> {
    public final Function2 callback;
    public final Context context;

    public final DrawingRepository session;
    public final String drawingName;

    @Override
    public void b(e0.b_2 share) {
        Log.d(TagKt.tagOf(session), "[shareDrawing] upload success");
        FirebaseFirestore firestore = FirebaseFirestore.c();
        Intrinsics.checkNotNullExpressionValue(firestore, "FirebaseFirestore.getInstance()");
        long time = new Date().getTime();
        // The same millisecond value is passed twice, so both time fields of a new record start
        // equal.
        Drawing newDrawing = new Drawing(0L, time, drawingName, 0L, 0L, true, "", time, 1);
        b.h.b.a.k.i_2<b.h.f.v.e_2> task = firestore.a("drawings").e(newDrawing);
        StoreUploadSuccessListener successListener = new StoreUploadSuccessListener<>(this);
        b.h.b.a.k.e0 taskImpl = (b.h.b.a.k.e0) task;
        if (taskImpl == null) {
            throw null;
        }
        Executor executor = b.h.b.a.k.k_2.a;
        taskImpl.c(executor, successListener);
        StoreUploadFailureListener failureListener = new StoreUploadFailureListener(this);
        // Both listeners share one executor, and whichever one runs resets session.sharing.
        taskImpl.e(executor, failureListener);
    }

    public DrawingUploader(DrawingRepository drawingRepository, String drawingName, Function2 callback, Context context) {
        this.session = drawingRepository;
        this.drawingName = drawingName;
        this.callback = callback;
        this.context = context;
    }
}
