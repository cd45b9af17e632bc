// Shortened name of com.google.firebase.storage.StorageReference: d(path) = child(path),
// h(max) = getBytes(max).
package b.h.f.b0;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class i_2 extends StorageReference {
    public i_2(FirebaseStorage storage, String path) {
        super(storage, path);
    }

    public i_2 d(String pathString) {
        return (i_2) child(pathString);
    }

    public b.h.b.a.k.i_2<byte[]> h(long maxDownloadSizeBytes) {
        return (b.h.b.a.k.i_2<byte[]>) getBytes(maxDownloadSizeBytes);
    }
}
