// Stand-in for Firestore's Transaction: a(ref) = the read behind get(ref) (records the version read),
// a_4 = the core transaction, b_4 = its Firestore.
package com.google.firebase.firestore;

import b.h.f.v.j0.o0;
import b.h.f.v.l0.d;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Transaction {
    public final o0 a_4;
    public final FirebaseFirestore b_4;

    public Transaction(o0 transaction, FirebaseFirestore firestore) {
        this.a_4 = transaction;
        this.b_4 = firestore;
    }

    public Task<DocumentSnapshot> a(DocumentReference documentRef) {
        a_4.a();
        d document = b_4.read(documentRef.a);
        a_4.b_4.put(documentRef.a, document == null ? b.h.f.v.l0.o.h : document.version);
        return Tasks.forResult(new DocumentSnapshot(b_4, documentRef.a, document));
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
