// Stand-in for the Play Store's billing service that the b.c.a.a billing client talks to (Play billing is not
// served). It answers unpaid: billing unavailable, no SKU details, no purchase. Only a test's own call
// (setUpForTest, setNextPurchaseForTest) makes it ready or gives it a purchase; reset() makes it unpaid again.
package b.c.a.a;

import java.util.ArrayList;
import java.util.List;

public final class PlayStore {
    private static boolean available;
    private static final List<j_2> skuDetails = new ArrayList<>();
    private static final List<h_2> owned = new ArrayList<>();
    private static h_2 nextPurchase;

    private PlayStore() {
    }

    /** For tests only: a working store with these SKU details and these purchases already owned. */
    public static synchronized void setUpForTest(List<j_2> details, List<h_2> purchases) {
        available = true;
        skuDetails.clear();
        skuDetails.addAll(details);
        owned.clear();
        owned.addAll(purchases);
    }

    /** For tests only: the purchase that the next purchase flow ends with (null: the user leaves it). */
    public static synchronized void setNextPurchaseForTest(h_2 purchase) {
        nextPurchase = purchase;
    }

    public static synchronized void reset() {
        available = false;
        skuDetails.clear();
        owned.clear();
        nextPurchase = null;
    }

    static synchronized boolean isAvailable() {
        return available;
    }

    static synchronized j_2 details(String skuType, String sku) {
        for (j_2 details : skuDetails) {
            if (details.a().equals(sku) && details.b.optString("type").equals(skuType)) {
                return details;
            }
        }
        return null;
    }

    static synchronized List<h_2> purchases() {
        return new ArrayList<>(owned);
    }

    /** Ends a purchase flow for sku: the purchase the test gave, or none. */
    static synchronized h_2 buy(String sku) {
        h_2 purchase = nextPurchase;
        nextPurchase = null;
        if (purchase == null || !purchase.b().equals(sku)) {
            return null;
        }
        owned.add(purchase);
        return purchase;
    }
}
