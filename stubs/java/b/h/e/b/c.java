// Shortened name of Guava's com.google.common.collect.ImmutableSet (not served here): of(element) hands on to
// java.util.Collections.singleton.
package b.h.e.b;

import java.util.Collections;
import java.util.Set;

public final class c {
    private c() {
    }

    /** ImmutableSet.of */
    public static <E> Set<E> C(E element) {
        return Collections.singleton(element);
    }
}
