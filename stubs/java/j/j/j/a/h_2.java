// Shortened name of kotlin.coroutines.jvm.internal.SuspendLambda: a is create, j is invokeSuspend (e, invoke, comes
// from j.l.a.p). kotlinx's launch/withContext run the subclass through the real create/invokeSuspend below.
package j.j.j.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements j.j.d<Object> {

    @SuppressWarnings("unchecked")
    public h_2(int arity, j.j.d completion) {
        super(arity, completion);
    }

    public abstract j.j.d a(Object value, j.j.d<?> completion);

    public abstract Object j(Object result);

    @SuppressWarnings("unchecked")
    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) a(e.a.b0.of(value), (j.j.d) j.j.d.of(completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
