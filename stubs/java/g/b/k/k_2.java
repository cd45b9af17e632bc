// Shortened name of a class whose nested i_2 holds merged static helpers (app log tag, Room, CursorUtil,
// and the ads SDK's argument check and log lines); each hands on to the library.
package g.b.k;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

public final class k_2 {
    private k_2() {
    }

    public static final class i_2 {
        private i_2() {
        }

        /** Log tag of an object: its class's simple name. */
        public static String x0(Object receiver) {
            return receiver.getClass().getSimpleName();
        }

        /** Room.databaseBuilder(context, klass, name) */
        public static <T extends RoomDatabase> g.r.j_2.a W(Context context, Class<T> klass, String name) {
            return new g.r.j_2.a(Room.databaseBuilder(context, klass, name));
        }

        /** CursorUtil.getColumnIndexOrThrow */
        public static int h0(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }

        /** Preconditions.checkArgument(expression, message) */
        public static void h(boolean expression, Object message) {
            if (!expression) {
                throw new IllegalArgumentException(String.valueOf(message));
            }
        }

        /** The ads SDK's error log line. */
        public static void S3(String message, Throwable throwable) {
            Log.e("Ads", message, throwable);
        }

        /** The ads SDK's warning log line. */
        public static void W3(String message, Throwable throwable) {
            Log.w("Ads", message, throwable);
        }

        /** The ads SDK's info log line. */
        public static void g4(String message) {
            Log.i("Ads", message);
        }
    }
}
