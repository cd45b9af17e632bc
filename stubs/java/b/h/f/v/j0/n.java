// Shortened name of the FirestoreClient call that runs a transaction: runs the update function on its
// executor, then commits the mutations it queued; a conflicting write is retried up to 5 times.
package b.h.f.v.j0;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class n implements Callable<Object> {
    private final t client;
    private final b.h.f.v.k_2 callback;

    public n(t client, b.h.f.v.k_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        FirebaseFirestore firestore = client.firestore;
        // Each attempt reruns the update function with a fresh o0. A failed commit is retried at
        // once, with no backoff delay as in Firestore's transaction runner.
        for (int attempt = 1; ; attempt++) {
            o0 core = new o0();
            Object result;
            try {
                result = Tasks.await(Tasks.call(callback.executor, () -> callback.function.apply(new Transaction(core, firestore))));
            } catch (ExecutionException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            core.committed = true;
            if (core.e != null) {
                throw core.e;
            }
            synchronized (firestore) {
                try {
                    for (Object mutation : core.c) {
                        ((b.h.f.v.l0.r.j_2) mutation).apply(firestore);
                    }
                    return result;
                } catch (FirebaseFirestoreException e) {
                    if (attempt == 5) {
                        throw e;
                    }
                }
            }
        }
    }
}
