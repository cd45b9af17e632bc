// Stand-in for Firestore's DocumentReference: a = the document key, b = its Firestore.
package com.google.firebase.firestore;

import b.h.f.v.l0.g_2;

public class DocumentReference {
    public final g_2 a;
    public final FirebaseFirestore b;

    public DocumentReference(g_2 key, FirebaseFirestore firestore) {
        this.a = key;
        this.b = firestore;
    }
}
