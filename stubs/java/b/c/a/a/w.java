// Shortened name of the billing client's internal BillingBroadcastReceiver (Play billing client, not served):
// hands a PURCHASES_UPDATED broadcast's response code on to the purchases listener (no purchase list).
package b.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class w extends BroadcastReceiver {
    /** Registered already. */
    public boolean b_4;
    public final x c;
    public final i_2 a;

    public w(x manager, i_2 listener) {
        this.c = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a.a(new g_2(intent.getIntExtra("RESPONSE_CODE", 6), ""), null);
    }
}
