// Shortened name of kotlin.jvm.internal.Reflection: a = getOrCreateKotlinClass.
package j.l.b;

import kotlin.reflect.KClass;

public final class j_2 {
    private j_2() {
    }

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
