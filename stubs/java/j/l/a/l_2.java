// Shortened name of kotlin.jvm.functions.Function1: b is invoke.
package j.l.a;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    Object b(Object p1);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P1 p1) {
        return (R) b(p1);
    }
}
