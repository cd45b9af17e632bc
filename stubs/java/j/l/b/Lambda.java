// Half-shortened name of kotlin.jvm.internal.Lambda.
package j.l.b;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
