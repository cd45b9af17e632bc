// Shortened name of Firestore's runTransaction callback: the update function and the executor it runs on.
package b.h.f.v;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

import java.util.concurrent.Executor;

public class k_2 {
    public final FirebaseFirestore firestore;
    public final Executor executor;
    public final Transaction.Function function;

    public k_2(FirebaseFirestore firestore, Executor executor, Transaction.Function function) {
        this.firestore = firestore;
        this.executor = executor;
        this.function = function;
    }
}
