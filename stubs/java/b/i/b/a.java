// Shortened name of com.squareup.wire.FieldEncoding: d is rawProtoAdapter. Its values are FieldEncoding (the real
// name, as the app's DrawingInfo writes it), so one value passes for both names.
package b.i.b;

public class a {
    public static final FieldEncoding VARINT = new FieldEncoding(com.squareup.wire.FieldEncoding.VARINT);
    public static final FieldEncoding FIXED64 = new FieldEncoding(com.squareup.wire.FieldEncoding.FIXED64);
    public static final FieldEncoding LENGTH_DELIMITED = new FieldEncoding(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED);
    public static final FieldEncoding FIXED32 = new FieldEncoding(com.squareup.wire.FieldEncoding.FIXED32);

    final com.squareup.wire.FieldEncoding w;

    a(com.squareup.wire.FieldEncoding real) {
        this.w = real;
    }

    static FieldEncoding of(com.squareup.wire.FieldEncoding real) {
        switch (real) {
            case VARINT:
                return VARINT;
            case FIXED64:
                return FIXED64;
            case FIXED32:
                return FIXED32;
            default:
                return LENGTH_DELIMITED;
        }
    }

    /** The adapter that reads and writes a field of this encoding as it stands (unknown fields). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public d<?> d() {
        return new d.Real(w.rawProtoAdapter());
    }
}
