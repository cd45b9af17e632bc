// Shortened name of okio.Buffer: n is readByteString. Hands on to a real Buffer (w).
package k;

public final class f_2 {
    public final okio.Buffer w = new okio.Buffer();

    public i_2 n() {
        return i_2.of(w.readByteString());
    }
}
