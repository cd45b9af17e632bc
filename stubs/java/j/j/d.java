// Shortened name of kotlin.coroutines.Continuation. of() lets a continuation made by kotlinx pass where the app's
// code expects this type; it hands every call on to it.
package j.j;

import kotlin.coroutines.CoroutineContext;

public interface d<T> extends Continuation<T> {

    /** The given object as a j.j.d: itself when it is one, else a view handing on to the kotlin continuation. */
    @SuppressWarnings("unchecked")
    static Object of(Object value) {
        if (value instanceof d || !(value instanceof kotlin.coroutines.Continuation)) {
            return value;
        }
        final kotlin.coroutines.Continuation<Object> real = (kotlin.coroutines.Continuation<Object>) value;
        return new d<Object>() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
