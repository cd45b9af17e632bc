// Shortened name of com.google.android.gms.tasks.Task: a Task with n() = isSuccessful().
package b.h.b.a.k;

import com.google.android.gms.tasks.Task;

public abstract class i_2<TResult> extends Task<TResult> {
    public final boolean n() {
        return isSuccessful();
    }
}
