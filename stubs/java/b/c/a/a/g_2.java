// Shortened name of com.android.billingclient.api.BillingResult (Play billing client, not served): a stand-in.
package b.c.a.a;

public final class g_2 {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable, 5 developer error, -1 service disconnected. */
    public int a;
    /** Debug message. */
    public String b;

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}
