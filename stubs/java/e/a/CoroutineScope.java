// Half-shortened name of kotlinx.coroutines.CoroutineScope (the same type as e.a.b0).
package e.a;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
