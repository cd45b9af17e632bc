// Half-shortened name of kotlin.coroutines.jvm.internal.DebugMetadata (kept for reading only; the
// stdlib's annotation of that name is internal to Kotlin).
package j.j.j.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DebugMetadata {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
