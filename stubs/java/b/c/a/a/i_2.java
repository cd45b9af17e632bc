// Shortened name of com.android.billingclient.api.PurchasesUpdatedListener (Play billing client, not served).
package b.c.a.a;

import java.util.List;

public interface i_2 {
    /** onPurchasesUpdated */
    void a(g_2 billingResult, List<h_2> purchases);
}
