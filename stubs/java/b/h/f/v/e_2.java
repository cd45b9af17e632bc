// Shortened name of com.google.firebase.firestore.DocumentReference (the result of add()).
package b.h.f.v;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class e_2 extends DocumentReference {
    public e_2(b.h.f.v.l0.g_2 key, FirebaseFirestore firestore) {
        super(key, firestore);
    }
}
