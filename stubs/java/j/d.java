// Shortened name of kotlin.Pair: first is g, second is h.
package j;

import java.io.Serializable;

public final class d<A, B> implements Serializable {
    public final A g;
    public final B h;

    public d(A first, B second) {
        this.g = first;
        this.h = second;
    }

    @Override
    public String toString() {
        return new kotlin.Pair<>(g, h).toString();
    }
}
