// Half-shortened name of kotlin.text.StringsKt: a is contains$default, g is lastIndexOf$default (the mask picks the
// defaults as Kotlin's $default functions do); hands on to it.
package j.p;

public final class StringsKt {
    private StringsKt() {
    }

    public static boolean a(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.contains(receiver, other, (mask & 2) == 0 && ignoreCase);
    }

    public static int g(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.lastIndexOf(receiver, string,
                (mask & 2) != 0 ? receiver.length() - 1 : startIndex, (mask & 4) == 0 && ignoreCase);
    }
}
