// Shortened name of the billing client's internal time-out task for a SKU details query (Play billing client,
// not served): answers the listener with a time-out and no list.
package b.c.a.a;

public final class y implements Runnable {
    public final k_2 a;

    public y(k_2 listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(t.n, null);
    }
}
