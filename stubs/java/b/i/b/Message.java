// com.squareup.wire.Message as the app's DrawingInfo names it: the shortened message b.i.b.b_2 (first commit), whose
// unknown fields are the app's byte string k.i_2; Builder.c is build, as DrawingInfo's builders declare it.
package b.i.b;

import k.i_2;

public abstract class Message<M extends Message<M, B>, B extends Message.Builder<M, B>> extends b_2<M, B> {
    protected Message(d<M> adapter, okio.ByteString unknownFields) {
        super(adapter, i_2.of(unknownFields));
    }

    public abstract static class Builder<M extends Message<M, B>, B extends Builder<M, B>> extends b_2.a<M, B> {
        public Builder<M, B> addUnknownField(int tag, FieldEncoding fieldEncoding, Object value) {
            a(tag, fieldEncoding, value);
            return this;
        }

        public abstract M c();

        public M build() {
            return c();
        }
    }
}
