// Shortened name of Firestore's ParseContext: a_4 = accumulator, b_4 = path, a(path) = addToFieldMask,
// e(segment) = validatePathSegment.
package b.h.f.v.j0;

import b.h.f.v.l0.j_2;

public class v0 {
    public final u0 a_4;
    public final j_2 b_4;

    /**
     * The arrayElement flag is dropped in this stub, unlike Firestore's ParseContext, which keeps
     * it.
     */
    public v0(u0 accumulator, j_2 path, boolean arrayElement) {
        this.a_4 = accumulator;
        this.b_4 = path;
    }

    public void a(j_2 path) {
        a_4.b_4.add(path);
    }

    public void e(String segment) {
        if (segment.isEmpty()) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        if (segment.startsWith("__") && segment.endsWith("__")) {
            throw new IllegalArgumentException("Document fields cannot begin and end with \"__\"");
        }
    }
}
