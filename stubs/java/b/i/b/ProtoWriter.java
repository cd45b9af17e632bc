// com.squareup.wire.ProtoWriter as the app's DrawingInfo names it: the shortened writer b.i.b.s (the same runtime as
// app.drawing.Project), with writeBytes under its real name.
package b.i.b;

public final class ProtoWriter extends s {
    ProtoWriter(com.squareup.wire.ProtoWriter writer) {
        super(writer);
    }

    @Override
    public void writeBytes(okio.ByteString bytes) {
        super.writeBytes(bytes);
    }
}
