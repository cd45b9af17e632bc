/*
 * Delivers one progress value to the exporter's listener by calling onProgress with the float
 * captured at construction. create(...) makes a copy bound to a new completion and records the
 * scope. invoke(...) and invokeSuspend(...) each call the listener once and return Unit.INSTANCE.
 */
package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorrinia.photomessage.module.Mp4Exporter$onProgress$2", f = "Mp4Exporter.kt", l = {}, m = "invokeSuspend")
public final class ExportProgressJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Assigned only by create(...); neither invoke(...) nor invokeSuspend(...) reads it.
    public CoroutineScope scope;

    public ExportProgressJob(Mp4Exporter mp4Exporter, float progress, Continuation completion) {
        super(2, completion);
        this.exporter = mp4Exporter;
        this.progress = progress;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ExportProgressJob exportProgressJob = new ExportProgressJob(exporter, progress, completion);
        exportProgressJob.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) exportProgressJob;
    }

    // Unlike a generated invoke, this calls the listener without creating a new instance first.
    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        // Unit.INSTANCE is not a failure result, so this throwOnFailure call returns without
        // throwing.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        exporter.listener.onProgress(progress);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure(obj) runs before the callback.
        ResultKt.throwOnFailure(obj);
        exporter.listener.onProgress(progress);
        return Unit.INSTANCE;
    }

    public final Mp4Exporter exporter;
    public final float progress;
}
