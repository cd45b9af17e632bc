/*
 * Immutable record of one subscription, stored in the subscriptions table and printed as JSON.
 */
package app.store.entity;

import com.google.gson.Gson;

import j.l.b.Intrinsics;

@SuppressWarnings("unused")
public final class Subscription {

    public final String orderId;
    public final long expiryTimeMillis;
    public final int paymentState;
    public final boolean autoRenewing;

    public Subscription(String orderId, long expiryTimeMillis, int paymentState, boolean autoRenewing) {
        Intrinsics.e(orderId, "orderId");
        this.orderId = orderId;
        this.expiryTimeMillis = expiryTimeMillis;
        // paymentState is an int that the insertion adapter widens to long when binding.
        this.paymentState = paymentState;
        this.autoRenewing = autoRenewing;
    }

    @Override
    public String toString() {
        // Builds a new Gson for each call, so the four fields come out as one JSON object.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        Intrinsics.d(json, "Gson().toJson(this)");
        return json;
    }
}
