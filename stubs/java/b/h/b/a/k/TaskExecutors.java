// Shortened-package name of com.google.android.gms.tasks.TaskExecutors: a = MAIN_THREAD.
package b.h.b.a.k;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor a = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
