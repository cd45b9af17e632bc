// Shortened name of com.google.api.services.androidpublisher.model.SubscriptionPurchase (Play Developer API,
// not served): a stand-in holding the four fields the app reads.
package b.h.c.b.a.c;

public class a {
    private String orderId;
    private Long expiryTimeMillis;
    private Integer paymentState;
    private Boolean autoRenewing;

    public String getOrderId() {
        return orderId;
    }

    public a setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public a setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
        return this;
    }

    /** 0 payment pending, 1 payment received, 2 free trial, 3 pending deferred upgrade/downgrade. */
    public Integer getPaymentState() {
        return paymentState;
    }

    public a setPaymentState(Integer paymentState) {
        this.paymentState = paymentState;
        return this;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public a setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
        return this;
    }

    @Override
    public String toString() {
        return "{orderId=" + orderId + ", expiryTimeMillis=" + expiryTimeMillis + ", paymentState=" + paymentState
                + ", autoRenewing=" + autoRenewing + "}";
    }
}
