package app.drawing.cloud;

import android.content.Context;

import app.billing.PurchasesListHandler;
import app.billing2.PurchaseManager;

/**
 * Checks the stored subscriptions for an account hold: the stored purchases go to the handler, which looks up
 * each one's subscription.
 */
public final class SubscriptionRepository {
    public static final SubscriptionRepository instance = new SubscriptionRepository();

    private SubscriptionRepository() {
    }

    public static SubscriptionRepository getInstance() {
        return instance;
    }

    public void checkAccountHold(Context context, PurchasesListHandler handler) {
        PurchaseManager.INSTANCE.getAllPurchases(context, handler);
    }
}
