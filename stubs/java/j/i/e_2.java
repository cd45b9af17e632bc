// Shortened name of kotlin.collections.CollectionsKt: e is first(List), f is last(List).
package j.i;

import java.util.List;

public final class e_2 {
    private e_2() {
    }

    public static <T> T e(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static <T> T f(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
