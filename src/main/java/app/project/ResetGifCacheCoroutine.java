/*
 * Runs as a coroutine body that makes sure the directory named by Setting.gifCacheDir exists,
 * creating missing parent directories along the way. create binds a new instance to the given
 * scope. invoke and invokeSuspend each do the same directory work and return Unit.
 */
package app.project;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;

@DebugMetadata(c = "com.dorrinia.photomessage.model.Setting$resetGifCache$1", f = "Setting.kt", l = {}, m = "invokeSuspend")
public final class ResetGifCacheCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    public ResetGifCacheCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ResetGifCacheCoroutine resetGifCacheCoroutine = new ResetGifCacheCoroutine(completion);
        resetGifCacheCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) resetGifCacheCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        new File(Setting.gifCacheDir).mkdirs();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the directory is created only
        // after a successful resume.
        ResultKt.throwOnFailure(obj);
        // mkdirs returns false when the directory already exists. The return value is not checked,
        // so an existing directory is not treated as an error.
        new File(Setting.gifCacheDir).mkdirs();
        return Unit.INSTANCE;
    }
}
