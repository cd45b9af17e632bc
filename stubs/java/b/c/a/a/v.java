// Shortened name of the billing client's internal SKU wrapper for a details query (Play billing client, not served).
package b.c.a.a;

public final class v {
    public final String a;

    public v(String sku) {
        this.a = sku;
    }
}
