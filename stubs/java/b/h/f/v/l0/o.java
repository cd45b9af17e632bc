// Shortened name of Firestore's SnapshotVersion; h = NONE (no such document).
package b.h.f.v.l0;

public class o {
    public static final o h = new o(0);

    public final long version;

    public o(long version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o && ((o) other).version == version;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(version);
    }
}
