/*
 * Takes the downloaded stream and starts a task that deletes all stored subscriptions. When that
 * task completes, it checks every purchase from the loader's list against the stream. For each
 * purchase, a SubscriptionStateHandler is chained behind a ResultCallback. That callback runs at
 * once if the wrapper already has a reporter; otherwise it is handed to a PublisherInitializer
 * launched in the background. The same stream object is shared by every handler and every
 * initializer.
 */
package app.billing;

import android.content.Context;

import app.billing2.DeleteAllSubscriptionsTask;
import app.billing2.PurchaseManager;
import app.store.entity.Purchase;

import e.a.k0;

import h.c.a.a.a.b_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Receives the downloaded client info, clears the stored subscriptions and checks every purchase again.
public final class PurchaseListListener extends j.l.b.g_2 implements j.l.a.l_2<InputStream, j.h_2> {
    public final ClientInfoLoader loader;
    /**
     * The purchases passed in from ClientInfoLoader; they are read only after the delete task
     * completes.
     */
    public final List purchaseList;

    public PurchaseListListener(ClientInfoLoader loader, List purchaseList) {
        super(1);
        this.loader = loader;
        this.purchaseList = purchaseList;
    }

    @Override
    public Object b(Object arg) {
        InputStream stream = (InputStream) arg;
        PurchaseManager manager = PurchaseManager.INSTANCE.getInstance();
        Context context = this.loader.wrapper.getContext();
        if (manager == null) {
            throw null;
        }
        j.l.b.f_2.e(context, "context");
        // Clearing has finished before any purchase is checked, so SubscriptionStateHandler adds
        // back only subscriptions in a storing state.
        b_2.B(b_2.a(b_2.b(null, 1, null)), null, null, new DeleteAllSubscriptionsTask(context, null), 3, null)
                .invokeOnCompletion(cause -> checkPurchases(stream));
        return j.h_2.a;
    }

    private kotlin.Unit checkPurchases(InputStream stream) {
        final List purchases = this.purchaseList;
        final Collection destination = new ArrayList(b_2.l(purchases, 10));
        final Iterator iterator = purchases.iterator();
        while (iterator.hasNext()) {
            final Purchase purchase = (Purchase) iterator.next();
            final BillingWrapper wrapper = loader.wrapper;
            final SubscriptionStateHandler handler = new SubscriptionStateHandler(purchase, this, stream);
            final ResultCallback callback = new ResultCallback(purchase, handler);
            // A cached reporter is used directly. Otherwise PublisherInitializer gets the wrapper,
            // the stream and this callback, so each purchase launches its own initializer while
            // none is cached.
            final b.h.c.b.a.a reporter = wrapper.reporter;
            if (reporter != null) {
                callback.b(reporter);
            }
            else {
                b_2.B(b_2.a(b_2.b(null, 1, null).plus(k0.b)), null, null, new PublisherInitializer(wrapper, stream, callback, null), 3, null);
            }
            destination.add(j.h_2.a);
        }
        return j.h_2.a;
    }
}
