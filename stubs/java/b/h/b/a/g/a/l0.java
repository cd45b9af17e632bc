// Shortened name of the Mobile Ads SDK's flag registry (SDK not served): plain stand-in whose flags
// keep their defaults.
package b.h.b.a.g.a;

import android.content.Context;

public final class l0 {
    /** Whether the SDK's initialization functionality is available. */
    public static final Flag a3 = new Flag(true);

    public static void a(Context context) {
    }

    public static final class Flag {
        public final boolean defaultValue;

        public Flag(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
