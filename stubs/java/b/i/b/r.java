// Shortened name of com.squareup.wire.ProtoReader: c is beginMessage, f is nextTag, d is endMessage, g is the field
// encoding of the tag that f last returned (peekFieldEncoding). Hands on to Wire's reader (w).
package b.i.b;

import java.io.IOException;

public class r {
    final com.squareup.wire.ProtoReader w;
    public FieldEncoding g;

    r(com.squareup.wire.ProtoReader reader) {
        this.w = reader;
    }

    public long c() {
        try {
            return w.beginMessage();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public int f() {
        try {
            int tag = w.nextTag();
            g = a.of(w.peekFieldEncoding());
            return tag;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public void d(long token) {
        try {
            w.endMessage(token);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /** The app's decode/encode calls declare no IOException (as Kotlin wrote them): it passes on unchanged. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
