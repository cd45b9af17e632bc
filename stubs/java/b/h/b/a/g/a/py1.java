// Shortened name of a class holding merged helpers: N0 is com.squareup.wire.internal.Internal.immutableCopyOf,
// t0 is Internal.equals (hand on to them); D is Firestore's Preconditions.checkNotNull, e is Tasks.await
// (waits without play-services' main-thread check).
package b.h.b.a.g.a;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.tasks.Task;
import com.squareup.wire.internal.Internal;

public final class py1 {
    private py1() {
    }

    public static <T> List<T> N0(String name, List<T> list) {
        return Internal.immutableCopyOf(name, list);
    }

    public static boolean t0(Object a, Object b) {
        return Internal.equals(a, b);
    }

    public static <T> T D(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T e(Task<T> task) throws ExecutionException, InterruptedException {
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            task.addOnCompleteListener(Runnable::run, t -> latch.countDown());
            latch.await();
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new java.util.concurrent.CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
