// Shortened name of com.android.billingclient.api.BillingClientImpl (Play billing client, not served): a stand-in
// that talks to the PlayStore stand-in. Unpaid unless a test set the store up: not ready, no details, no purchase.
package b.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class d extends c {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** Library version, sent along when binding. */
    public final String b_4 = "3.0.3";
    public final x d;
    public final Context e;
    public s g;
    private final i_2 purchasesListener;

    public d(String ignored, Context context, i_2 listener) {
        this.e = context.getApplicationContext();
        this.d = new x(this.e, listener);
        this.purchasesListener = listener;
        // The store stand-in lives in this process: when a test made it available, it is already connected.
        if (PlayStore.isAvailable()) {
            this.a_4 = 2;
        }
    }

    @Override
    public boolean b() {
        return a_4 == 2 && PlayStore.isAvailable();
    }

    /** Runs a request (here at once, on the caller's thread); the time-out never fires. */
    public Future<?> e(Callable<?> callable, long timeoutMillis, Runnable onTimeout) {
        FutureTask<?> task = new FutureTask<>(callable);
        task.run();
        return task;
    }

    /** The result for a request that could not be started. */
    public g_2 c() {
        return a_4 == 0 || a_4 == 3 ? t.l : t.n;
    }

    @Override
    public PurchasesResult queryPurchases(String skuType) {
        if (!b()) {
            return new PurchasesResult(t.l, null);
        }
        return new PurchasesResult(t.k, PlayStore.purchases());
    }

    @Override
    public g_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!b()) {
            return t.l;
        }
        final h_2 purchase = PlayStore.buy(params.skuDetails.a());
        // The flow's outcome reaches the purchases listener later, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    purchasesListener.a(t.m, null);
                } else {
                    ArrayList<h_2> list = new ArrayList<>();
                    list.add(purchase);
                    purchasesListener.a(t.k, list);
                }
            }
        });
        return t.k;
    }
}
