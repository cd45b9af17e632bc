// Shortened name of Firestore's util Assert: c = hardAssert.
package b.h.f.v.o0;

public final class a {
    public static void c(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
        }
    }
}
