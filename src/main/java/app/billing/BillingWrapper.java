package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import b.c.a.a.BillingFlowParams;
import b.c.a.a.PurchasesResult;
import b.c.a.a.g_2;
import b.c.a.a.h_2;
import b.c.a.a.i_2;
import b.c.a.a.j_2;

import app.billing2.PurchaseManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds the Play billing client, the premium subscription's details and the premium state. ActivitySplash sets it
 * up; BillingSetupListener fills skuDetails and restores the purchases.
 */
public final class BillingWrapper {
    public static final String PREMIUM_SKU = "photopen.monthly.premium.";
    private static final String TAG = "BillingWrapper";

    public static final BillingWrapper instance = new BillingWrapper();

    public Context context;
    public b.c.a.a.c billingClient;
    public j_2 skuDetails;
    /** The Play Developer API client, built once from the downloaded credentials. */
    public b.h.c.b.a.a reporter;
    /** Whether the client last reported an auto-renewing premium subscription. */
    private boolean autoRenewingPremium;
    /** Hears the result of the purchase flow that launchSubscription started. */
    private PurchaseListener purchaseFlowListener;

    /** Hears the purchases that the client reports after a purchase flow. */
    public final i_2 purchasesListener = new i_2() {
        @Override
        public void a(g_2 billingResult, List<h_2> purchases) {
            boolean purchased = billingResult.a == 0 && purchases != null && !purchases.isEmpty();
            Log.d(TAG, "onPurchasesUpdated: " + billingResult + " purchased: " + purchased);
            if (purchased) {
                storePurchases(purchases);
            }
            PurchaseListener listener = purchaseFlowListener;
            purchaseFlowListener = null;
            if (listener != null) {
                listener.onResult(purchased);
            }
        }
    };

    private BillingWrapper() {
    }

    public static BillingWrapper getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isReady() {
        return billingClient != null && billingClient.b();
    }

    /** Premium: the client reports an auto-renewing premium subscription (read as a property in Kotlin). */
    public boolean getHasAutoRenewingPremium() {
        return isReady() && autoRenewingPremium;
    }

    /**
     * Asks the client for the owned subscriptions, stores them and tells the listener whether an auto-renewing
     * premium subscription is among them.
     */
    public void queryPurchases(Activity activity, PurchaseListener listener) {
        List<h_2> purchases = queryClientPurchases();
        if (purchases != null) {
            storePurchases(purchases);
        }
        listener.onResult(purchases != null && hasPremium(purchases));
    }

    /** Stores the purchases that the client reports, then checks every stored one with the Play Developer API. */
    public static void restorePurchases(BillingWrapper wrapper) {
        List<h_2> purchases = wrapper.queryClientPurchases();
        wrapper.storePurchases(purchases != null ? purchases : new ArrayList<h_2>());
    }

    /** Starts the premium subscription's purchase flow; the listener hears whether it ended with a purchase. */
    public void launchSubscription(Activity activity, PurchaseListener listener) {
        g_2 result = isReady() && skuDetails != null
                ? billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
                : b.c.a.a.t.l;
        Log.d(TAG, "launchBillingFlow: " + result);
        if (result.a == 0) {
            purchaseFlowListener = listener;
        } else {
            listener.onResult(false);
        }
    }

    /** The state of a subscription, from what the Play Developer API reports for it. */
    public static PurchaseState resolvePurchaseState(BillingWrapper wrapper, long expiryTimeMillis,
                                                     Integer paymentState, boolean autoRenewing) {
        if (paymentState == null && autoRenewing) {
            return PurchaseState.UNKNOWN;
        }
        if (expiryTimeMillis > System.currentTimeMillis()) {
            if (!autoRenewing) {
                return PurchaseState.CANCELED;
            }
            return paymentState == 0 ? PurchaseState.GRACE_PERIOD : PurchaseState.ACTIVE;
        }
        if (!autoRenewing) {
            return PurchaseState.EXPIRED;
        }
        return paymentState == 0 ? PurchaseState.ACCOUNT_HOLD : PurchaseState.PAUSED;
    }

    private List<h_2> queryClientPurchases() {
        if (!isReady()) {
            return null;
        }
        PurchasesResult result = billingClient.queryPurchases("subs");
        List<h_2> purchases = result.getResponseCode() == 0 ? result.getPurchasesList() : null;
        autoRenewingPremium = purchases != null && hasPremium(purchases);
        return purchases;
    }

    private void storePurchases(List<h_2> purchases) {
        if (hasPremium(purchases)) {
            autoRenewingPremium = true;
        }
        // Each stored purchase is then checked with the Play Developer API (ClientInfoLoader and on).
        PurchaseManager.INSTANCE.addPurchases(context, purchases, (Function1) new ClientInfoLoader(this));
    }

    private static boolean hasPremium(List<h_2> purchases) {
        for (h_2 purchase : purchases) {
            if (PREMIUM_SKU.equals(purchase.b()) && purchase.isAutoRenewing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Subscription states. EXPIRED, UNKNOWN and PAUSED give no premium and their purchase is deleted; the others
     * are stored (SubscriptionStateHandler switches on the ordinal).
     */
    public enum PurchaseState {
        EXPIRED,
        UNKNOWN,
        ACTIVE,
        CANCELED,
        GRACE_PERIOD,
        PAUSED,
        ACCOUNT_HOLD
    }

    public interface PurchaseListener {
        void onResult(boolean purchased);
    }
}
