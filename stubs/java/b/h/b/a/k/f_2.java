// Shortened name of com.google.android.gms.tasks.OnFailureListener: e(exception) = onFailure(exception).
package b.h.b.a.k;

public interface f_2 extends com.google.android.gms.tasks.OnFailureListener {
    void e(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        e(exception);
    }
}
