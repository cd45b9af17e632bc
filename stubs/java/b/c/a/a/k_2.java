// Shortened name of com.android.billingclient.api.SkuDetailsResponseListener (Play billing client, not served).
package b.c.a.a;

import java.util.List;

public interface k_2 {
    /** onSkuDetailsResponse */
    void a(g_2 billingResult, List<j_2> skuDetailsList);
}
