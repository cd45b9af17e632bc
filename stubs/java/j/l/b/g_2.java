// Shortened name of kotlin.jvm.internal.Lambda.
package j.l.b;

public abstract class g_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public g_2(int arity) {
        super(arity);
    }
}
