// Shortened name of the billing client's internal BillingBroadcastManager (Play billing client, not served).
package b.c.a.a;

import android.content.Context;

public final class x {
    public final Context a;
    public final w b;

    public x(Context context, i_2 listener) {
        this.a = context;
        this.b = new w(this, listener);
    }
}
