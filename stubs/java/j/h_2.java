// Shortened name of kotlin.Unit: the type stays a marker, the value a is kotlin.Unit.INSTANCE itself.
package j;

public final class h_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private h_2() {
    }
}
