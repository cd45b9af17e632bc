// Shortened name of com.google.android.gms.tasks.OnSuccessListener: b(result) = onSuccess(result).
package b.h.b.a.k;

public interface g_2<TResult> extends com.google.android.gms.tasks.OnSuccessListener<TResult> {
    void b(TResult result);

    @Override
    default void onSuccess(TResult result) {
        b(result);
    }
}
