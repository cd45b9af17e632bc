// Shortened name of Play services' ObjectWrapper (not served): holds the wrapped object.
package b.h.b.a.e;

public final class b_2 {
    public final Object a;

    public b_2(Object wrapped) {
        this.a = wrapped;
    }
}
