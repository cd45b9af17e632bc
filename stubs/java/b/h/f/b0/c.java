// Shortened name of com.google.firebase.storage.FirebaseStorage: b() = getInstance(),
// d() = getReference().
package b.h.f.b0;

import com.google.firebase.storage.FirebaseStorage;

public class c extends FirebaseStorage {
    public static c b() {
        return (c) getInstance();
    }

    public i_2 d() {
        return (i_2) getReference();
    }
}
