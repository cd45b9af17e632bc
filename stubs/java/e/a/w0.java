// Shortened name of kotlinx.coroutines.GlobalScope: g is GlobalScope.INSTANCE.
package e.a;

import kotlinx.coroutines.GlobalScope;

public final class w0 {
    public static final GlobalScope g = GlobalScope.INSTANCE;

    private w0() {
    }
}
