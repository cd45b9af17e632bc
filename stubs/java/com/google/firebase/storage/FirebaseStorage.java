// Stand-in for Cloud Storage for Firebase (not served): keeps the files of this process in memory;
// d_3 = maxDownloadRetryTimeMillis.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new b.h.f.b0.c();

    /** File bytes by path. */
    private final Map<String, byte[]> files = new HashMap<>();

    public long d_3 = 600000L;

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new b.h.f.b0.i_2(this, "");
    }

    synchronized byte[] read(String path) {
        return files.get(path);
    }

    synchronized void write(String path, byte[] bytes) {
        files.put(path, bytes.clone());
    }
}
