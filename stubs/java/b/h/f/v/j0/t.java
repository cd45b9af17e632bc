// Shortened name of Firestore's FirestoreClient: b() = verifyNotTerminated(), c = its async queue.
package b.h.f.v.j0;

import com.google.firebase.firestore.FirebaseFirestore;

public class t {
    public final FirebaseFirestore firestore;
    public final b.h.f.v.o0.f_2 c = new b.h.f.v.o0.f_2();

    public t(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public void b() {
    }
}
