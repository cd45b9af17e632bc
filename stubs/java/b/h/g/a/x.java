// Shortened name of Firestore's proto Value: one stored value.
package b.h.g.a;

public final class x {
    public final Object value;

    public x(Object value) {
        this.value = value;
    }
}
