// Shortened-package name of com.google.android.gms.tasks.OnFailureListener: e(exception) = onFailure(exception).
package b.h.b.a.k;

public interface OnFailureListener extends f_2 {
}
