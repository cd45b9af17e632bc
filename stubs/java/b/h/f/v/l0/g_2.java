// Shortened name of Firestore's DocumentKey: g = the document's path ("collection/id").
package b.h.f.v.l0;

import java.util.Arrays;

public class g_2 {
    public final a g;

    /**
     * The path is not checked for an even number of segments, as DocumentKey asserts.
     */
    public g_2(String path) {
        this.g = new a(Arrays.asList(path.split("/")));
    }

    public String collectionPath() {
        return String.join("/", g.segments.subList(0, g.s() - 1));
    }

    public String id() {
        return g.o();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).g.equals(g);
    }

    @Override
    public int hashCode() {
        return g.hashCode();
    }
}
