// Shortened name of kotlinx.coroutines.Dispatchers: b is Dispatchers.IO (the callers run file and network work on it).
package e.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class k0 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private k0() {
    }
}
