// Shortened name of kotlin.jvm.internal.Ref.LongRef: the element is g.
package j.l.b;

import java.io.Serializable;

public final class h_2 implements Serializable {
    public long g;

    @Override
    public String toString() {
        return String.valueOf(g);
    }
}
