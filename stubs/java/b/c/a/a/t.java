// Shortened name of the billing client's internal BillingResults constants (Play billing client, not served): a stand-in.
package b.c.a.a;

public final class t {
    public static final g_2 c = new g_2(3, "Billing service unavailable on device.");
    public static final g_2 d = new g_2(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 f = new g_2(5, "SKU type can't be empty.");
    public static final g_2 k = new g_2(0, "");
    public static final g_2 l = new g_2(-1, "Service connection is disconnected.");
    /** The purchase flow was left without buying (real name USER_CANCELED). */
    public static final g_2 m = new g_2(1, "User canceled.");
    /** A request that got no answer in time (real name SERVICE_TIMEOUT). */
    public static final g_2 n = new g_2(-3, "Timeout communicating with service.");

    private t() {
    }
}
