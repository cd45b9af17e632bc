// Shortened name of the play-services-tasks Task implementation: hands every call on to a real Task;
// c/e/g = addOnCompleteListener/addOnFailureListener/addOnSuccessListener with an executor.
package b.h.b.a.k;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Wraps another Task and forwards each call to it. Unlike the library's own implementation, it
 * overrides neither continueWith, continueWithTask, onSuccessTask nor addOnCanceledListener, so
 * those fall back to Task's defaults, which throw UnsupportedOperationException.
 */
public class e0<TResult> extends i_2<TResult> {
    private final Task<TResult> task;

    public e0(Task<TResult> task) {
        this.task = task;
    }

    public e0<TResult> c(Executor executor, OnCompleteListener listener) {
        task.addOnCompleteListener(executor, t -> listener.onComplete(this));
        return this;
    }

    public e0<TResult> e(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    public e0<TResult> g(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public TResult getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TResult getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }
    @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(l); return this; }
    @Override public Task<TResult> addOnSuccessListener(Executor x, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(x, l); return this; }
    @Override public Task<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(a, l); return this; }
    @Override public Task<TResult> addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @Override public Task<TResult> addOnFailureListener(Executor x, OnFailureListener l) { task.addOnFailureListener(x, l); return this; }
    @Override public Task<TResult> addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> l) { task.addOnCompleteListener(t -> l.onComplete(this)); return this; }
    @Override public Task<TResult> addOnCompleteListener(Executor x, OnCompleteListener<TResult> l) { return c(x, l); }
    @Override public Task<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l) { task.addOnCompleteListener(a, t -> l.onComplete(this)); return this; }
}
