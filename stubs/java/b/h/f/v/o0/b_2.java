// Shortened name of Firestore's callTask runnable: runs the call and completes the task source with its
// result or error.
package b.h.f.v.o0;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class b_2 implements Runnable {
    private final Callable call;
    private final TaskCompletionSource source;

    public b_2(Callable call, f_2.c executor, TaskCompletionSource source) {
        this.call = call;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            source.setResult(call.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
