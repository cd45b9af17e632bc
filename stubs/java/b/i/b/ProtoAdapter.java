// com.squareup.wire.ProtoAdapter as the app's DrawingInfo names it: the shortened adapter b.i.b.d (the same runtime
// as app.drawing.Project), whose members carry both names.
package b.i.b;

public abstract class ProtoAdapter<E> extends d<E> {
    public ProtoAdapter(FieldEncoding fieldEncoding, Class<?> type) {
        super(fieldEncoding, type);
    }
}
