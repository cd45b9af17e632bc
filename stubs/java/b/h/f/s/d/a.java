// Shortened name of the Dynamic Links API client: c(method, call) = doWrite(call).
package b.h.f.s.d;

import b.h.b.a.k.e0;
import b.h.b.a.k.i_2;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class a {
    private final f_2 links;

    a(f_2 links) {
        this.links = links;
    }

    public i_2<ShortDynamicLink> c(int method, k_2 call) {
        try {
            return new e0<>(Tasks.forResult(call.run(links)));
        } catch (IllegalArgumentException e) {
            return new e0<>(Tasks.forException(e));
        }
    }
}
