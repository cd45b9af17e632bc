// Shortened name of kotlin.collections.EmptyList: g is its INSTANCE.
package j.i;

import java.util.List;

public final class g_2 {
    @SuppressWarnings("rawtypes")
    public static final List g = kotlin.collections.EmptyList.INSTANCE;

    private g_2() {
    }
}
