// Shortened name of the billing client's internal SKU details query (Play billing client, not served): asks the
// Play Store stand-in (PlayStore) and answers the listener.
package b.c.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class o implements Callable<Void> {
    public final d a;
    public final String b;
    public final List<v> c;
    public final k_2 d;

    public o(d client, String skuType, List<v> skus, k_2 listener) {
        this.a = client;
        this.b = skuType;
        this.c = skus;
        this.d = listener;
    }

    @Override
    public Void call() {
        if (!a.b()) {
            d.a(t.l, null);
            return null;
        }
        List<j_2> found = new ArrayList<>();
        for (v sku : c) {
            j_2 details = PlayStore.details(b, sku.a);
            if (details != null) {
                found.add(details);
            }
        }
        d.a(t.k, found);
        return null;
    }
}
