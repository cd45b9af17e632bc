// Stand-in for com.android.billingclient.api.SkuDetails (Play billing client, not served), under the package
// name the code imports it from; j_2 is its shortened name.
package b.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The details as Play sends them (productId, type, price, ...). */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** getSku */
    public String a() {
        return b.optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
