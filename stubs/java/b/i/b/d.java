// Shortened name of com.squareup.wire.ProtoAdapter: b is decode(ProtoReader), d is encode(ProtoWriter, E), g is
// encodedSize, f is encodeWithTag, h is encodedSizeWithTag, a is asRepeated; c, d_3, f, i, j_3, k are BOOL, INT32,
// INT64, FLOAT, BYTES, STRING. Each adapter hands the byte work on to a real Wire adapter (w): the built-in ones are
// Wire's own, a message adapter gets one that calls back into it. The app's DrawingInfo names the same adapter
// with the real member names (ProtoAdapter, ProtoReader, ProtoWriter here), so both meet in one runtime.
package b.i.b;

import java.io.IOException;
import java.util.List;

import k.i_2;

public abstract class d<E> {
    public static final d<Boolean> c = new Real<>(com.squareup.wire.ProtoAdapter.BOOL);
    public static final d<Integer> d_3 = new Real<>(com.squareup.wire.ProtoAdapter.INT32);
    public static final d<Long> f = new Real<>(com.squareup.wire.ProtoAdapter.INT64);
    public static final d<Float> i = new Real<>(com.squareup.wire.ProtoAdapter.FLOAT);
    public static final d<i_2> j_3 = new Bytes();
    public static final d<String> k = new Real<>(com.squareup.wire.ProtoAdapter.STRING);

    final com.squareup.wire.ProtoAdapter<E> w;

    /** A message adapter: Wire's length-delimited framing, with this adapter's b, d and g inside. */
    public d(a fieldEncoding, Class<?> type) {
        this.w = new com.squareup.wire.ProtoAdapter<E>(fieldEncoding.w, type) {
            @Override
            public int encodedSize(E value) {
                return g(value);
            }

            @Override
            public void encode(com.squareup.wire.ProtoWriter writer, E value) {
                d(new ProtoWriter(writer), value);
            }

            @Override
            public E decode(com.squareup.wire.ProtoReader reader) {
                return b(new ProtoReader(reader));
            }

            @Override
            public E redact(E value) {
                throw new UnsupportedOperationException();
            }
        };
    }

    d(com.squareup.wire.ProtoAdapter<E> real) {
        this.w = real;
    }

    /** decode: an adapter overrides this or decode(ProtoReader). */
    public E b(r reader) {
        return decode(new ProtoReader(reader.w));
    }

    public E decode(ProtoReader reader) {
        return b(reader);
    }

    /** encode: an adapter overrides this or encode(ProtoWriter, E). */
    public void d(s writer, E value) {
        encode(new ProtoWriter(writer.w), value);
    }

    public void encode(ProtoWriter writer, E value) {
        d(writer, value);
    }

    public abstract int g(E value);

    public void f(s writer, int tag, E value) {
        try {
            w.encodeWithTag(writer.w, tag, value);
        } catch (IOException e) {
            throw r.rethrow(e);
        }
    }

    public void encodeWithTag(ProtoWriter writer, int tag, E value) {
        f(writer, tag, value);
    }

    public int h(int tag, E value) {
        return w.encodedSizeWithTag(tag, value);
    }

    public int encodedSizeWithTag(int tag, E value) {
        return h(tag, value);
    }

    public d<List<E>> a() {
        return new Real<>(w.asRepeated());
    }

    public final E decode(byte[] bytes) {
        try {
            return w.decode(bytes);
        } catch (IOException e) {
            throw r.rethrow(e);
        }
    }

    public final byte[] encode(E value) {
        return w.encode(value);
    }

    /** One of Wire's own adapters. */
    static class Real<E> extends d<E> {
        Real(com.squareup.wire.ProtoAdapter<E> real) {
            super(real);
        }

        @Override
        public E b(r reader) {
            try {
                return w.decode(reader.w);
            } catch (IOException e) {
                throw r.rethrow(e);
            }
        }

        @Override
        public void d(s writer, E value) {
            try {
                w.encode(writer.w, value);
            } catch (IOException e) {
                throw r.rethrow(e);
            }
        }

        @Override
        public int g(E value) {
            return w.encodedSize(value);
        }
    }

    /** Wire's BYTES, giving the app's byte string k.i_2. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final class Bytes extends Real<i_2> {
        Bytes() {
            super((com.squareup.wire.ProtoAdapter) com.squareup.wire.ProtoAdapter.BYTES);
        }

        @Override
        public i_2 b(r reader) {
            try {
                return i_2.of((okio.ByteString) ((com.squareup.wire.ProtoAdapter) w).decode(reader.w));
            } catch (IOException e) {
                throw r.rethrow(e);
            }
        }
    }
}
