// Shortened name of a class holding merged Wire helpers: N0 is com.squareup.wire.internal.Internal.immutableCopyOf,
// t0 is Internal.equals. Hands on to them.
package b.h.b.a.g.a;

import java.util.List;

import com.squareup.wire.internal.Internal;

public final class py1 {
    private py1() {
    }

    public static <T> List<T> N0(String name, List<T> list) {
        return Internal.immutableCopyOf(name, list);
    }

    public static boolean t0(Object a, Object b) {
        return Internal.equals(a, b);
    }
}
