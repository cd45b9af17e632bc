// Shortened name of Firestore's FieldMask: the field paths a patch writes.
package b.h.f.v.l0.r;

import b.h.f.v.l0.j_2;

import java.util.Set;

public class c {
    public final Set<j_2> mask;

    public c(Set<j_2> mask) {
        this.mask = mask;
    }
}
