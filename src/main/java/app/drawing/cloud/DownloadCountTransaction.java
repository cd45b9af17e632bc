/*
 * Implements a Firestore transaction body that reads one document, takes its numeric downloads
 * field and queues an update that sets the field to one more. apply first reads the document
 * through the transaction and blocks until the read ends. It then converts the field and builds
 * the update data, field mask and precondition step by step. Finally it appends a single mutation
 * to the transaction's pending list. The reference is checked against the transaction's Firestore
 * instance before the read and again before the write. Because the read blocks with Tasks.await,
 * apply must not run on the main thread.
 */
package app.drawing.cloud;

import b.h.f.v.g0;
import b.h.f.v.h0;
import b.h.f.v.j0.o0;
import b.h.f.v.j0.u0;
import b.h.f.v.j0.v0;
import b.h.f.v.j0.x0;
import b.h.g.a.x;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

// Reads the "downloads" counter of a drawing and writes it back incremented by one
public final class DownloadCountTransaction implements Transaction.Function {

    /**
     * The same reference is used for the read and the write, so the update always targets the
     * document that was read.
     */
    public final DocumentReference docRef;

    @Override
    public Object apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference drawingRef = this.docRef;
        FirebaseFirestore firestore = transaction.b_4;
        Preconditions.checkNotNull(drawingRef, "Provided DocumentReference must not be null.");
        if (drawingRef.b != firestore) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
        DocumentSnapshot snapshot;
        try {
            // Blocks until the read completes. A Firestore error is rethrown unchanged, so the
            // transaction sees it as such; any other cause, or an interrupt, is wrapped in a
            // RuntimeException.
            snapshot = Tasks.await(transaction.a(drawingRef));
        } catch (ExecutionException e) {
            if (e.getCause() instanceof FirebaseFirestoreException) {
                throw (FirebaseFirestoreException) e.getCause();
            }
            Throwable cause = e.getCause();
            throw new RuntimeException(cause);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // Read the current counter value
        Preconditions.checkNotNull("downloads", "Provided field must not be null.");
        DocumentSnapshot.ServerTimestampBehavior behavior = DocumentSnapshot.ServerTimestampBehavior.NONE;
        FieldPath fieldPath = FieldPath.a("downloads");
        Preconditions.checkNotNull(fieldPath, "Provided field path must not be null.");
        Preconditions.checkNotNull(behavior, "Provided serverTimestampBehavior value must not be null.");
        b.h.f.v.l0.j_2 internalPath = fieldPath.a_4;
        b.h.f.v.l0.d document = snapshot.c_3;
        x rawValue;
        Object convertedValue;
        // A missing document or a missing downloads field leaves convertedValue null, which counts
        // as zero below.
        if (document != null && (rawValue = document.d_3.c(internalPath)) != null) {
            FirebaseFirestore snapshotFirestore = snapshot.a_4;
            convertedValue = new h0(snapshotFirestore, behavior).b(rawValue);
        } else {
            convertedValue = null;
        }
        Object numberValue;
        if (convertedValue == null) {
            numberValue = null;
        } else {
            // A field that holds a non-number, such as a string, aborts the transaction with a
            // RuntimeException and is not reset.
            if (!Number.class.isInstance(convertedValue)) {
                String message = "Field 'downloads' is not a " + Number.class.getName();
                throw new RuntimeException(message);
            }
            numberValue = Number.class.cast(convertedValue);
        }
        Number number = (Number) numberValue;
        Long downloads;
        if (number != null) {
            downloads = number.longValue();
        } else {
            downloads = null;
        }
        // Worked cases: a stored 41 gives 42; an absent field gives 0 + 1 = 1; a stored 3.7 is
        // truncated by longValue to 3 and gives 4.
        long newCount = (downloads != null ? downloads : 0L) + 1L;

        // Write the incremented counter back
        DocumentReference updateRef = this.docRef;
        Long newValue = newCount;
        Object[] moreFieldsAndValues = new Object[0];
        g0 dataReader = transaction.b_4.f;
        List<Object> list = b.h.f.v.o0.x.b(1, "downloads", newValue, moreFieldsAndValues);
        ArrayList<Object> fieldsAndValues = (ArrayList) list;
        // The loop below takes two elements on each pass, a field and then its value, so the list
        // needs an even length or the second next() would throw NoSuchElementException.
        b.h.f.v.o0.a.c(fieldsAndValues.size() % 2 == 0, "Expected fieldAndValues to contain an even number of elements");
        u0 accumulator = new u0(x0.Update);
        v0 rootContext = accumulator.a();
        b.h.f.v.l0.m emptyValue = b.h.f.v.l0.m.b_4;
        b.h.f.v.l0.m.a valueBuilder = new b.h.f.v.l0.m.a(emptyValue);
        Iterator<Object> iterator = fieldsAndValues.iterator();
        while (iterator.hasNext()) {
            Object field = iterator.next();
            Object value = iterator.next();
            boolean isString = field instanceof String;
            b.h.f.v.o0.a.c(isString || field instanceof FieldPath, "Expected argument to be String or FieldPath.");
            b.h.f.v.l0.j_2 path = (isString ? FieldPath.a((String) field) : (FieldPath) field).a_4;
            // For a value of type FieldValue.c the path goes only to rootContext.a, and no value
            // is parsed or stored for it.
            if (value instanceof FieldValue.c) {
                rootContext.a(path);
                continue;
            }
            b.h.f.v.l0.a parentPath = rootContext.b_4;
            b.h.f.v.l0.j_2 childPath = parentPath == null ? null : (b.h.f.v.l0.j_2) parentPath.d(path);
            v0 childContext = new v0(rootContext.a_4, childPath, false);
            // Each segment of the child path is passed to childContext.e before the value is
            // parsed.
            if (childContext.b_4 != null) {
                for (int i = 0; i < childContext.b_4.s(); i++) {
                    childContext.e(childContext.b_4.p(i));
                }
            }
            x parsedValue = dataReader.b(value, childContext);
            // A null parse result adds neither a mask entry nor data for that path.
            if (parsedValue != null) {
                rootContext.a(path);
                valueBuilder.c(path, parsedValue);
            }
        }
        b.h.f.v.l0.m updateData = valueBuilder.b();
        Set<b.h.f.v.l0.j_2> maskFields = accumulator.b_4;
        b.h.f.v.l0.r.c fieldMask = new b.h.f.v.l0.r.c(maskFields);
        List fieldTransforms = Collections.unmodifiableList(accumulator.c);
        FirebaseFirestore updateFirestore = transaction.b_4;
        Preconditions.checkNotNull(updateRef, "Provided DocumentReference must not be null.");
        if (updateRef.b != updateFirestore) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
        o0 coreTransaction = transaction.a_4;
        b.h.f.v.l0.g_2 key = updateRef.a;
        try {
            b.h.f.v.l0.o version = coreTransaction.b_4.get(key);
            b.h.f.v.l0.r.k_2 precondition;
            // The version decides the precondition only if the key was not written earlier in this
            // transaction and a version was recorded for it. A version equal to b.h.f.v.l0.o.h
            // raises the "Can't update" error instead. In every other case the precondition comes
            // from k_2.a(true).
            if (!coreTransaction.f.contains(key) && version != null) {
                if (version.equals(b.h.f.v.l0.o.h)) {
                    throw new FirebaseFirestoreException("Can't update a document that doesn't exist.",
                            FirebaseFirestoreException.Code.INVALID_ARGUMENT);
                }
                precondition = b.h.f.v.l0.r.k_2.d(version);
            } else {
                precondition = b.h.f.v.l0.r.k_2.a(true);
            }
            List mutations = Collections.singletonList(
                    new b.h.f.v.l0.r.j_2(key, updateData, fieldMask, precondition, fieldTransforms));
            coreTransaction.a();
            coreTransaction.c.addAll(mutations);
        } catch (FirebaseFirestoreException e) {
            coreTransaction.e = e;
        }
        // The key is added even when the mutation failed, so a later update of the same key in
        // this transaction takes the else branch above.
        coreTransaction.f.add(key);
        return transaction;
    }

    public DownloadCountTransaction(DocumentReference docRef) {
        this.docRef = docRef;
    }
}
