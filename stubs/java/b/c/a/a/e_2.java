// Shortened name of com.android.billingclient.api.BillingClientStateListener (Play billing client, not served).
package b.c.a.a;

public interface e_2 {
    /** onBillingSetupFinished */
    void a(g_2 billingResult);

    /** onBillingServiceDisconnected */
    void b();
}
