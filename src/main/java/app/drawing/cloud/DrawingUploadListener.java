/*
 * Runs after a storage upload succeeds and records the uploaded drawing in the Firestore
 * "drawings" collection. It builds a Drawing from the stored drawingName and the current time,
 * adds it, and attaches StoreUploadSuccessListener and StoreUploadFailureListener on the
 * main-thread executor. Those listeners reach back through this object for callback, context and
 * repository, so the constructor must set these fields before onSuccess runs.
 */
package app.drawing.cloud;

import android.content.Context;
import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.dorrinia.photomessage.firebase.model.Drawing;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.UploadTask;

import kotlin.jvm.functions.Function2;

import java.util.Date;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class DrawingUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    /**
     * The store listeners invoke this with a Boolean and a message string, such as (true,
     * "success") or (false, a localized string read through context).
     */
    public final Function2 callback;
    public final Context context;

    public final DrawingRepository repository;
    public final String drawingName;

    @Override
    public void onSuccess(UploadTask.TaskSnapshot share) {
        Log.d(TagKt.tagOf(repository), "[shareDrawing] upload success");
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Intrinsics.checkNotNullExpressionValue(firestore, "FirebaseFirestore.getInstance()");
        // One millisecond timestamp is taken and passed in two positions of the Drawing, so both
        // hold the same value.
        long time = new Date().getTime();
        Drawing newDrawing = new Drawing(0L, time, drawingName, 0L, 0L, true, "", time, 1);
        Task<DocumentReference> task = firestore.collection("drawings").add(newDrawing);
        StoreUploadSuccessListener successListener = new StoreUploadSuccessListener(this);
        // A null task ends here with a NullPointerException from throw null, before any listener
        // is attached.
        if (task == null) {
            throw null;
        }
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, successListener);
        StoreUploadFailureListener failureListener = new StoreUploadFailureListener(this);
        // Both listeners share one executor, and whichever one runs resets repository.sharing.
        task.addOnFailureListener(executor, failureListener);
    }

    public DrawingUploadListener(DrawingRepository drawingRepository, String drawingName, Function2 callback, Context context) {
        this.repository = drawingRepository;
        this.drawingName = drawingName;
        this.callback = callback;
        this.context = context;
    }
}
