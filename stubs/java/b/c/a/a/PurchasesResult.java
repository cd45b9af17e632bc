// Stand-in for com.android.billingclient.api.Purchase.PurchasesResult (Play billing client, not served).
package b.c.a.a;

import java.util.List;

/**
 * Holds a billing result and purchase list; unlike the library class, offers no
 * getBillingResult().
 */
public final class PurchasesResult {
    private final g_2 billingResult;
    private final List<h_2> purchases;

    public PurchasesResult(g_2 billingResult, List<h_2> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    public int getResponseCode() {
        return billingResult.a;
    }

    public List<h_2> getPurchasesList() {
        return purchases;
    }
}
