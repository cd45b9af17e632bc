// Shortened name of the Play billing library's internal logger BillingHelper (not served): hands on to android.util.Log.
package b.h.b.a.g.i;

import android.util.Log;

public final class a {
    private a() {
    }

    /** logVerbose */
    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** logWarn */
    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }
}
