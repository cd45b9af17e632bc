// Shortened name of kotlinx.coroutines.CoroutineScope: e is getCoroutineContext. of() lets a scope made by kotlinx
// pass where the app's code expects this type; it hands on to it.
package e.a;

import kotlin.coroutines.CoroutineContext;

public interface b0 extends CoroutineScope {
    CoroutineContext e();

    @Override
    default CoroutineContext getCoroutineContext() {
        return e();
    }

    /** The given object as a b0: itself when it is one, else a view handing on to the kotlinx scope. */
    static Object of(Object value) {
        if (value instanceof b0 || !(value instanceof kotlinx.coroutines.CoroutineScope)) {
            return value;
        }
        final kotlinx.coroutines.CoroutineScope real = (kotlinx.coroutines.CoroutineScope) value;
        return (b0) real::getCoroutineContext;
    }
}
