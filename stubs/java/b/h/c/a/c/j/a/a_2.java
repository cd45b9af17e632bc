// Shortened name of a Google API client JsonFactory (its default instance in a); not served here: a stand-in
// that carries nothing.
package b.h.c.a.c.j.a;

public final class a_2 {
    public static final a_2 a = new a_2();
}
