// Shortened name of com.google.firebase.dynamiclinks.FirebaseDynamicLinks: a() = getInstance().
package b.h.f.s;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public abstract class a extends FirebaseDynamicLinks {
    public static a a() {
        return (a) getInstance();
    }
}
