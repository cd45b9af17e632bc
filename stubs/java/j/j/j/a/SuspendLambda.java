// Half-shortened name of kotlin.coroutines.jvm.internal.SuspendLambda: a is create, j is invokeSuspend (e, invoke,
// comes from j.l.a.Function2). kotlinx runs the subclass through the real create/invokeSuspend below.
package j.j.j.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements j.j.Continuation<Object> {

    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, j.j.Continuation completion) {
        super(arity, completion);
    }

    public abstract j.j.Continuation a(Object value, j.j.Continuation<?> completion);

    public abstract Object j(Object result);

    @SuppressWarnings("unchecked")
    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) a(e.a.b0.of(value), (j.j.Continuation) j.j.d.of(completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
