// Shortened name of Firestore's Precondition: d(version) = updateTime(version), a(exists) = exists(exists).
package b.h.f.v.l0.r;

import b.h.f.v.l0.d;
import b.h.f.v.l0.o;

public class k_2 {
    private final o updateTime;
    private final Boolean exists;

    /**
     * There is no empty precondition here, whereas Firestore's NONE passes every document.
     */
    private k_2(o updateTime, Boolean exists) {
        this.updateTime = updateTime;
        this.exists = exists;
    }

    public static k_2 d(o version) {
        return new k_2(version, null);
    }

    public static k_2 a(boolean exists) {
        return new k_2(null, exists);
    }

    public boolean isValidFor(d document) {
        if (updateTime != null) {
            return document != null && document.version.equals(updateTime);
        }
        return exists == (document != null);
    }
}
