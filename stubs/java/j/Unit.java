// Half-shortened name of kotlin.Unit: the type stays a marker, the value a is kotlin.Unit.INSTANCE itself.
package j;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
