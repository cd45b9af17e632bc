// Shortened name of com.android.billingclient.api.SkuDetails (Play billing client, not served): hands on to SkuDetails.
package b.c.a.a;

import org.json.JSONException;

public class j_2 extends SkuDetails {
    public j_2(String json) throws JSONException {
        super(json);
    }
}
