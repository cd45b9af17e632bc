// Half-shortened name of kotlin.jvm.functions.Function2: e is invoke. A coroutine scope or continuation handed in by
// kotlinx is seen through e.a.CoroutineScope / j.j.Continuation, the types the app's bodies cast to. It is a j.l.a.p,
// so the share callbacks reach the cloud listeners that hold a p.
package j.l.a;

public interface Function2<P1, P2, R> extends p<P1, P2, R> {
    Object e(Object p1, Object p2);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P1 p1, P2 p2) {
        return (R) e(e.a.b0.of(p1), j.j.d.of(p2));
    }
}
