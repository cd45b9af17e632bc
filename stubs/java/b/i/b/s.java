// Shortened name of com.squareup.wire.ProtoWriter: a is writeBytes. Hands on to Wire's writer (w).
package b.i.b;

import java.io.IOException;

import k.i_2;

public class s {
    final com.squareup.wire.ProtoWriter w;

    /** A writer into the buffer (Message.Builder's unknown fields). */
    public s(k.f_2 buffer) {
        this(new com.squareup.wire.ProtoWriter(buffer.w));
    }

    s(com.squareup.wire.ProtoWriter writer) {
        this.w = writer;
    }

    public void a(i_2 bytes) {
        writeBytes(bytes);
    }

    void writeBytes(okio.ByteString bytes) {
        try {
            w.writeBytes(bytes);
        } catch (IOException e) {
            throw r.rethrow(e);
        }
    }
}
