// Half-shortened name of kotlin.jvm.internal.Intrinsics (members e, d, c, a, k as in j.l.b.f_2): hands on to it.
package j.l.b;

public final class Intrinsics extends f_2 {
    /** checkNotNull (real name, as some callers write it) */
    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** checkNotNull with a message */
    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }
}
