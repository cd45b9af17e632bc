// Shortened name of a class of merged Kotlin/kotlinx static helpers: each member hands on to the library function.
package h.c.a.a.a;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class b_2 {
    private b_2() {
    }

    /** launch$default: scope.launch(context, start, block); a null context/start takes the default. */
    @SuppressWarnings("unchecked")
    public static Job B(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) {
        // The mask is ignored and null picks each default; Kotlin's generated launch$default picks
        // them by mask bits, 1 for context and 2 for start.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Job$default: Job(parent) */
    public static CompletableJob b(Job parent, int mask, Object unused) {
        // Mask ignored: parent is passed as given.
        return JobKt.Job(parent);
    }

    /** SupervisorJob$default: SupervisorJob(parent) */
    public static CompletableJob c(Job parent, int mask) {
        return SupervisorKt.SupervisorJob(parent);
    }

    /** CollectionsKt.collectionSizeOrDefault */
    public static int l(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** MapsKt.mapCapacity */
    public static int E(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /** ResultKt.throwOnFailure */
    public static void W(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
