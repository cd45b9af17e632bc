// Shortened name of com.google.firebase.storage.UploadTask; b_2 = its TaskSnapshot.
package b.h.f.b0;

import com.google.android.gms.tasks.Task;

public class e0 extends b.h.b.a.k.e0<e0.b_2> {
    public e0(Task<b_2> task) {
        super(task);
    }

    public static class b_2 {
    }
}
