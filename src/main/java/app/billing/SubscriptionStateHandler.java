/*
 * Decides for each purchase whether to keep it. BillingWrapper.resolvePurchaseState computes a
 * state from the expiry time, payment state and auto-renew flag. That state selects between
 * deleting the purchase by its order id and launching AddSubscriptionTask for the subscription. A
 * null state also deletes the purchase.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import app.billing2.AddSubscriptionTask;
import app.billing2.PurchaseManager;
import app.store.entity.Purchase;

import h.c.a.a.a.b_2;

import java.io.InputStream;

// Handles the subscription state fetched for a purchase: the purchase is either removed or its subscription is stored.
public final class SubscriptionStateHandler extends j.l.b.g_2 implements j.l.a.l_2<b.h.c.b.a.c.a, j.h_2> {
    public final Purchase purchase;
    public final PurchaseListListener listener;
    public final InputStream stream;

    public SubscriptionStateHandler(Purchase purchase, PurchaseListListener listener, InputStream stream) {
        super(1);
        this.purchase = purchase;
        this.listener = listener;
        this.stream = stream;
    }

    @Override
    public Object b(Object arg) {
        b.h.c.b.a.c.a sub = (b.h.c.b.a.c.a) arg;
        // Logs both the purchase and the fetched state, including null, before any branch is
        // taken.
        Log.d(g.b.k.k_2.i_2.x0(this.listener.loader.wrapper), "purchaseState: " + this.purchase + " subscriptionState: " + sub);
        if (sub != null) {
            BillingWrapper wrapper = this.listener.loader.wrapper;
            j.l.b.f_2.d(sub.getExpiryTimeMillis(), "sub.expiryTimeMillis");
            long expiryTimeMillis = sub.getExpiryTimeMillis().longValue();
            j.l.b.f_2.d(sub.getAutoRenewing(), "sub.autoRenewing");
            PurchaseManager manager;
            Context context;
            // Branches on the enum ordinal, so reordering the constants of the returned type
            // changes which purchases are kept.
            switch (BillingWrapper.resolvePurchaseState(wrapper, expiryTimeMillis, sub.getPaymentState(), sub.getAutoRenewing().booleanValue()).ordinal()) {
                case 0:
                case 1:
                // Ordinals 0, 1 and 5 remove the purchase by its orderId, and nothing is stored
                // for it.
                case 5:
                    PurchaseManager.INSTANCE.getInstance().deletePurchase(this.listener.loader.wrapper.getContext(), this.purchase.orderId);
                    break;
                case 2:
                case 3:
                case 4:
                // Ordinals 2, 3, 4 and 6 keep the purchase and launch AddSubscriptionTask with the
                // fetched subscription; any other ordinal leaves everything unchanged.
                case 6:
                    manager = PurchaseManager.INSTANCE.getInstance();
                    context = this.listener.loader.wrapper.getContext();
                    if (manager == null) {
                        throw null;
                    } else {
                        j.l.b.f_2.e(context, "context");
                        j.l.b.f_2.e(sub, "subscriptionPurchase");
                        b_2.B(b_2.a(b_2.b(null, 1, null)), null, null, new AddSubscriptionTask(context, sub, null), 3, null);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Missing subscription data is handled the same way as ordinals 0, 1 and 5.
            PurchaseManager.INSTANCE.getInstance().deletePurchase(this.listener.loader.wrapper.getContext(), this.purchase.orderId);
        }
        return j.h_2.a;
    }
}
