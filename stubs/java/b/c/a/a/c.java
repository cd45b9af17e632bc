// Shortened name of com.android.billingclient.api.BillingClient (Play billing client, not served): a stand-in.
package b.c.a.a;

import android.app.Activity;

public abstract class c {
    /** isReady */
    public abstract boolean b();

    public abstract PurchasesResult queryPurchases(String skuType);

    public abstract g_2 launchBillingFlow(Activity activity, BillingFlowParams params);
}
