// Shortened name of Firestore's PatchMutation: writes the masked fields of data into one document.
package b.h.f.v.l0.r;

import b.h.f.v.l0.g_2;
import b.h.f.v.l0.m;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class j_2 {
    public final g_2 key;
    private final m data;
    private final c mask;
    private final k_2 precondition;

    /**
     * Transforms are ignored here, unlike Firestore's PatchMutation.
     */
    public j_2(g_2 key, m data, c mask, k_2 precondition, List transforms) {
        this.key = key;
        this.data = data;
        this.mask = mask;
        this.precondition = precondition;
    }

    /** Checks the precondition against the stored document, then writes. */
    public void apply(FirebaseFirestore firestore) throws FirebaseFirestoreException {
        b.h.f.v.l0.d document = firestore.read(key);
        if (!precondition.isValidFor(document)) {
            throw new FirebaseFirestoreException("The document changed or does not exist", FirebaseFirestoreException.Code.FAILED_PRECONDITION);
        }
        m.a builder = new m.a(new m(document == null ? new HashMap<>() : document.d_3.data));
        for (b.h.f.v.l0.j_2 path : mask.mask) {
            b.h.g.a.x value = data.c(path);
            // A masked path missing from data keeps its stored value here; Firestore's patch
            // deletes that field.
            if (value != null) {
                builder.c(path, value);
            }
        }
        Map<String, Object> written = builder.b().data;
        firestore.write(key, written);
    }
}
