// Shortened name of Firestore's UserDataWriter: b(value) turns a stored value back into a Java object.
package b.h.f.v;

import b.h.g.a.x;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class h0 {
    public h0(FirebaseFirestore firestore, DocumentSnapshot.ServerTimestampBehavior behavior) {
    }

    public Object b(x value) {
        return value.value;
    }
}
