// Stand-in for Firestore's QueryDocumentSnapshot: a DocumentSnapshot of an existing document.
package com.google.firebase.firestore;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, b.h.f.v.l0.g_2 key, b.h.f.v.l0.d document) {
        super(firestore, key, document);
    }
}
