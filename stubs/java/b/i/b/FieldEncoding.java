// com.squareup.wire.FieldEncoding as the app's DrawingInfo names it: the shortened b.i.b.a, whose values these are.
package b.i.b;

public final class FieldEncoding extends a {
    FieldEncoding(com.squareup.wire.FieldEncoding real) {
        super(real);
    }
}
