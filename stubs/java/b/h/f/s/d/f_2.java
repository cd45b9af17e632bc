// Shortened name of the Dynamic Links implementation: a = its API client.
package b.h.f.s.d;

public class f_2 extends b.h.f.s.a {
    public final a a = new a(this);
}
