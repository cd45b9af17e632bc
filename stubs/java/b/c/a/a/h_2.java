// Shortened name of com.android.billingclient.api.Purchase (Play billing client, not served): a stand-in.
package b.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h_2 {
    /** The purchase as Play sends it (orderId, packageName, productId, purchaseToken, autoRenewing, ...). */
    public final JSONObject c;

    public h_2(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** getPurchaseToken */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** getSku */
    public String b() {
        return c.optString("productId");
    }

    public boolean isAutoRenewing() {
        return c.optBoolean("autoRenewing");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
