// Shortened name of kotlin.jvm.internal.Lambda. The app's classes extend it raw and implement j.l.a.l_2<P, R> beside
// it, so it keeps only the arity: as a kotlin Lambda (a raw kotlin.Function) it would clash with l_2's Function<R>.
package j.l.b;

public abstract class g_2<R> implements java.io.Serializable {
    private final int arity;

    public g_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
