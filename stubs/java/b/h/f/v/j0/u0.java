// Shortened name of Firestore's ParseAccumulator: a() = rootContext(), b_4 = field mask, c = transforms.
package b.h.f.v.j0;

import b.h.f.v.l0.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class u0 {
    public final x0 source;
    public final Set<j_2> b_4 = new HashSet<>();
    public final List c = new ArrayList();

    public u0(x0 source) {
        this.source = source;
    }

    public v0 a() {
        return new v0(this, new j_2(Collections.emptyList()), false);
    }
}
