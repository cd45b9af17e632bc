// Shortened name of Firestore's model Document: d_3 = its data, with the version it was written at.
package b.h.f.v.l0;

import java.util.Map;

public class d {
    public final m d_3;
    public final o version;

    public d(Map<String, Object> data, o version) {
        this.d_3 = new m(data);
        this.version = version;
    }
}
