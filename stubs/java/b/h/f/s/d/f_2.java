// Shortened name of the Dynamic Links implementation: a = its API client.
package b.h.f.s.d;

public class f_2 extends com.google.firebase.dynamiclinks.FirebaseDynamicLinks {
    public final a a = new a(this);
}
