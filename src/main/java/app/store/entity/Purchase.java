/*
 * Immutable record of one purchase with four strings, stored as a purchases row and printed as
 * JSON.
 */
package app.store.entity;

import com.google.gson.Gson;

import j.l.b.Intrinsics;

@SuppressWarnings("unused")
public final class Purchase {

    public final String orderId;
    public final String packageName;
    public final String sku;
    public final String token;

    public Purchase(String orderId, String packageName, String sku, String token) {
        Intrinsics.e(orderId, "orderId");
        Intrinsics.e(packageName, "packageName");
        Intrinsics.e(sku, "sku");
        Intrinsics.e(token, "token");
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.token = token;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and serializes the four fields, so the output is a JSON
        // object, not a readable summary.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        Intrinsics.d(json, "Gson().toJson(this)");
        return json;
    }
}
