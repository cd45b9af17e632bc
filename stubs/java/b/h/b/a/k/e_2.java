// Shortened name of com.google.android.gms.tasks.OnCompleteListener: a(task) = onComplete(task).
package b.h.b.a.k;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface e_2<TResult> extends OnCompleteListener<TResult> {
    void a(i_2<TResult> task);

    @Override
    default void onComplete(Task<TResult> task) {
        a(task instanceof i_2 ? (i_2<TResult>) task : new e0<>(task));
    }
}
