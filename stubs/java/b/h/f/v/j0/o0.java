// Shortened name of Firestore's core Transaction: b_4 = versions read, f = keys written, c = the
// mutations to commit, e = an error kept for the commit; a() = ensureCommitNotCalled(); g = the
// default executor of transaction functions.
package b.h.f.v.j0;

import b.h.f.v.l0.g_2;
import b.h.f.v.l0.o;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class o0 {
    public static final Executor g = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firestore-transaction");
        thread.setDaemon(true);
        return thread;
    });

    public final Map<g_2, o> b_4 = new HashMap<>();
    public final Set<g_2> f = new HashSet<>();
    public final List c = new ArrayList();
    public FirebaseFirestoreException e;
    boolean committed;

    public void a() {
        if (committed) {
            throw new IllegalStateException("A transaction object cannot be used after its update callback has been invoked.");
        }
    }
}
