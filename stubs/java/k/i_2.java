// Shortened name of okio.ByteString (it is one): j_3 is EMPTY, k_4 the Companion (b is of(bytes, offset, count)),
// s is toByteArray, h is size.
package k;

import okio.ByteString;

public final class i_2 extends ByteString {
    public static final i_2 j_3 = new i_2(new byte[0]);
    public static final a k_4 = new a();

    public i_2(byte[] data) {
        super(data);
    }

    public byte[] s() {
        return toByteArray();
    }

    public int h() {
        return size();
    }

    /** The given okio.ByteString as an i_2 (itself when it is one). */
    public static i_2 of(ByteString bytes) {
        return bytes instanceof i_2 ? (i_2) bytes : new i_2(bytes.toByteArray());
    }

    public static final class a {
        a() {
        }

        public i_2 b(byte[] data, int offset, int count) {
            return new i_2(java.util.Arrays.copyOfRange(data, offset, offset + count));
        }
    }
}
