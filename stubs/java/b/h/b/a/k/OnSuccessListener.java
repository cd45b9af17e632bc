// Shortened-package name of com.google.android.gms.tasks.OnSuccessListener: b(result) = onSuccess(result).
package b.h.b.a.k;

public interface OnSuccessListener<TResult> extends com.google.android.gms.tasks.OnSuccessListener<TResult> {
    void b(Object result);

    @Override
    default void onSuccess(TResult result) {
        b(result);
    }
}
