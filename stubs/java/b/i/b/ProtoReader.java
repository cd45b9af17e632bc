// com.squareup.wire.ProtoReader as the app's DrawingInfo names it: the shortened reader b.i.b.r (the same runtime as
// app.drawing.Project), with endMessage under its real name.
package b.i.b;

public final class ProtoReader extends r {
    ProtoReader(com.squareup.wire.ProtoReader reader) {
        super(reader);
    }

    public void endMessage(long token) {
        d(token);
    }
}
