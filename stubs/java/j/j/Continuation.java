// Half-shortened name of kotlin.coroutines.Continuation (the same type as j.j.d).
package j.j;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
