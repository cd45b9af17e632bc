// Shortened name of com.google.firebase.firestore.FieldValue; c = its delete sentinel.
package b.h.f.v;

public abstract class j_2 {
    public static final class c extends j_2 {
    }
}
