// Stand-in for Storage's StorageReference: child(path), getBytes(max), putBytes(bytes).
package com.google.firebase.storage;

import b.h.b.a.k.e0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    protected StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new b.h.f.b0.i_2(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.read(path);
        if (bytes == null) {
            // A missing object fails with a plain Exception here, where the SDK gives a
            // StorageException with an object-not-found code.
            return new e0<>(Tasks.forException(new Exception("Object does not exist at location: " + path)));
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return new e0<>(Tasks.forException(new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.")));
        }
        return new e0<>(Tasks.forResult(bytes.clone()));
    }

    public UploadTask putBytes(byte[] bytes) {
        storage.write(path, bytes);
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }
}
