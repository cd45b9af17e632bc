// Shortened name of com.google.android.gms.tasks.TaskExecutors: a = MAIN_THREAD.
package b.h.b.a.k;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
