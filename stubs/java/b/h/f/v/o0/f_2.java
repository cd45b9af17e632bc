// Shortened name of Firestore's AsyncQueue: a_4 = its executor c, one background thread.
package b.h.f.v.o0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f_2 {
    public final c a_4 = new c();

    /**
     * A single daemon thread that is never shut down, unlike AsyncQueue's executor.
     */
    public static class c implements Executor {
        private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
            Thread worker = new Thread(runnable, "firestore-queue");
            worker.setDaemon(true);
            return worker;
        });

        @Override
        public void execute(Runnable command) {
            thread.execute(command);
        }
    }
}
