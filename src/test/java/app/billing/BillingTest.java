/*
 * Robolectric tests that drive billing through the splash and main screens. Before each test, the
 * static store and API state are reset, the wrapper's client, details and reporter are cleared,
 * and a service-account file is uploaded to Firebase Storage. Helpers start the splash against a
 * store set up with the premium price and chosen owned purchases. They also build the main screen
 * with storage permissions, click consent options by their text, and read stored purchases and
 * subscriptions by idling the main looper until callbacks fire. The tests check premium state,
 * stored records, the account-hold dialog, and the banner and premium card.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing2.AddSubscriptionTask;
import app.billing2.PurchaseManager;
import app.billing2.SubscriptionFetchCoroutine;
import app.project.Setting;
import app.store.entity.Purchase;
import app.store.entity.Subscription;
import app.ui.AccountHoldDialog;
import app.ui.ResourceIds;

import b.c.a.a.PlayStore;
import b.c.a.a.h_2;
import b.c.a.a.j_2;

import com.dorrinia.photomessage.ActivityProject;
import com.dorrinia.photomessage.ActivitySplash;
import com.dorrinia.photomessage.R;
import com.dorrinia.photomessage.room.database.IabDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * 24 * 3600 is computed as an int (86,400) and then multiplied as a long, giving 86,400,000
     * ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Price JSON for the premium SKU. The splash test reads $2.99 back from wrapper.skuDetails.
     */
    private static final String PRICE = "{\"productId\":\"" + BillingWrapper.PREMIUM_SKU + "\",\"type\":\"subs\",\"price\":\"$2.99\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final BillingWrapper wrapper = BillingWrapper.getInstance();

    /**
     * Static and singleton state is cleared before every test so that one test's client, details
     * or database cannot affect the next.
     */
    @Before
    public void reset() {
        PlayStore.reset();
        b.h.c.b.a.a.reset();
        IabDatabase.instance = null;
        wrapper.billingClient = null;
        wrapper.skuDetails = null;
        wrapper.reporter = null;
        // The service-account file that the restore chain downloads before asking the Play Developer API.
        FirebaseStorage.getInstance().getReference().child("appData/clientInfo.json").putBytes("{\"type\":\"service_account\"}".getBytes());
    }

    /**
     * Idles the main looper up to 250 times, 20 ms apart, which is about five seconds in total. It
     * returns once done holds and otherwise fails with "timed out". Idling before each check lets
     * callbacks posted to the main thread run first.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private void startStore(List<h_2> owned) throws Exception {
        PlayStore.setUpForTest(Collections.singletonList(new j_2(PRICE)), owned);
        // The splash activity is only created, not started or resumed.
        Robolectric.buildActivity(ActivitySplash.class).create();
    }

    private ActivityProject mainScreen() {
        // The permissions are granted before the activity is built, so its setup already sees them
        // as held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void consent(String option) {
        // Treats the first child of the latest dialog's content as a group of Buttons; any other
        // child type would throw ClassCastException. Every button whose text equals option is
        // clicked.
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((Button) options.getChildAt(i)).getText().toString().equals(option)) {
                options.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View premiumCard(ActivityProject activity) {
        RecyclerView list = activity.findViewById(ResourceIds.projectList);
        // The list is measured and laid out by hand at 1080x1920. Without a layout pass,
        // findViewHolderForAdapterPosition would return null for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.cardSubscription);
    }

    private static h_2 premiumPurchase(String orderId, String token) throws Exception {
        return new h_2("{\"orderId\":\"" + orderId + "\",\"packageName\":\"p\",\"productId\":\"" + BillingWrapper.PREMIUM_SKU
                + "\",\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}");
    }

    /**
     * The expiry is set relative to now. The tests pass paymentState 1 with future expiries and 0
     * with an expiry a day in the past.
     */
    private static b.h.c.b.a.c.a subscription(String orderId, long expiresIn, int paymentState) {
        return new b.h.c.b.a.c.a().setOrderId(orderId).setExpiryTimeMillis(System.currentTimeMillis() + expiresIn)
                .setPaymentState(paymentState).setAutoRenewing(true);
    }

    private List<Purchase> storedPurchases() throws InterruptedException {
        AtomicReference<List<Purchase>> stored = new AtomicReference<>();
        // getAllPurchases answers through a callback, so the list is captured in an
        // AtomicReference and awaited. A callback that never delivers a list ends in a timeout.
        PurchaseManager.INSTANCE.getAllPurchases(app, list -> { stored.set(list); return Unit.INSTANCE; });
        await(() -> stored.get() != null);
        return stored.get();
    }

    private Subscription storedSubscription(String orderId) throws InterruptedException {
        AtomicReference<Subscription> read = new AtomicReference<>();
        SubscriptionFetchCoroutine fetch = new SubscriptionFetchCoroutine(app, orderId, s -> { read.set(s); return Unit.INSTANCE; });
        // Runs the fetch on the IO dispatcher.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, cont) -> fetch.fetch((kotlin.coroutines.Continuation<? super Unit>) cont));
        // Waits at most 50 rounds of 20 ms and returns null instead of failing, so callers can
        // assert that a subscription is absent.
        for (int i = 0; i < 50 && read.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return read.get();
    }

    @Test
    public void splashConnectsToAWorkingStoreAndKeepsThePremiumDetails() throws Exception {
        startStore(Collections.<h_2>emptyList());
        assertTrue(wrapper.isReady());
        assertEquals("$2.99", wrapper.skuDetails.b.optString("price"));
        assertFalse(wrapper.getHasAutoRenewingPremium());
    }

    @Test
    public void restoreChecksEachPurchaseWithTheDeveloperApiAndStoresTheSubscription() throws Exception {
        b.h.c.b.a.a.setSubscriptionForTest("tok", subscription("GPA.1", 30 * DAY, 1));
        // GPA.0 is stored directly and awaited before the store starts, so the restore can be seen
        // replacing it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new AddSubscriptionTask(app, subscription("GPA.0", DAY, 1), null));
        await(() -> { try { return storedSubscription("GPA.0") != null; } catch (InterruptedException e) { throw new RuntimeException(e); } });
        // Two owned purchases: a subscription was set for GPA.1's token, but none for GPA.9's.
        startStore(Arrays.asList(premiumPurchase("GPA.1", "tok"), premiumPurchase("GPA.9", "unknown")));
        assertTrue(wrapper.getHasAutoRenewingPremium());
        // Waits until exactly one purchase remains and the GPA.1 subscription is stored.
        await(() -> { try { return storedPurchases().size() == 1 && storedSubscription("GPA.1") != null; } catch (InterruptedException e) { throw new RuntimeException(e); } });
        assertEquals("GPA.1", storedPurchases().get(0).orderId); // the API knows no subscription for GPA.9: removed
        assertNull(storedSubscription("GPA.0")); // stored before the restore, which reports only GPA.1
        Subscription sub = storedSubscription("GPA.1");
        // A paid, auto-renewing subscription that expires 30 days ahead must resolve to ACTIVE.
        assertEquals(BillingWrapper.PurchaseState.ACTIVE,
                BillingWrapper.resolvePurchaseState(wrapper, sub.expiryTimeMillis, sub.paymentState, sub.autoRenewing));
    }

    @Test
    public void subscriptionOnHoldShowsTheDialogOnTheMainScreen() throws Exception {
        // An expiry a day in the past with paymentState 0 is the case that must bring up
        // AccountHoldDialog on the main screen.
        b.h.c.b.a.a.setSubscriptionForTest("t3", subscription("GPA.3", -DAY, 0));
        startStore(Collections.singletonList(premiumPurchase("GPA.3", "t3")));
        await(() -> { try { return storedSubscription("GPA.3") != null; } catch (InterruptedException e) { throw new RuntimeException(e); } });
        mainScreen();
        await(() -> ShadowDialog.getLatestDialog() instanceof AccountHoldDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceIds.btnDonotShow).performClick();
        assertFalse(dialog.isShowing());
        // Setting.prefs is non-null at this point, so the click's write really ran.
        assertTrue(Setting.prefs.getBoolean("disable_account_hold_dialog", false));
    }

    @Test
    public void premiumCardShowsThePriceSubscribeEndsUnpaidAndTermsOpenThePage() throws Exception {
        startStore(Collections.<h_2>emptyList());
        ActivityProject activity = mainScreen();
        // Answering the consent dialog first leaves the premium card's dialog as the latest one.
        consent("Non-personalized ads");
        premiumCard(activity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No ads for $2.99/month", ((TextView) dialog.findViewById(ResourceIds.tvDescription)).getText().toString());
        dialog.findViewById(ResourceIds.btnSubscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wrapper.getHasAutoRenewingPremium()); // the store ended the flow with no purchase
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.adBannerProjectList).getVisibility());
        premiumCard(activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.tvTermOfService).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Only the page name at the end of the URL is checked.
        assertTrue(terms.getDataString().endsWith("termsandprivacy.html"));
    }

    @Test
    public void unpaidStartShowsTheBannerAreaAndAdFreeSaysBillingIsNotReady() {
        // No store is set up after the reset, so billing never becomes ready.
        Robolectric.buildActivity(ActivitySplash.class).create();
        ActivityProject activity = mainScreen();
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.adBannerProjectList).getVisibility());
        assertFalse(wrapper.getHasAutoRenewingPremium());
        assertNull(wrapper.skuDetails);
        assertFalse(activity.sectionAdapter.getSectionsMap().get("premium").isVisible()); // the card shows once billing is ready
        consent("Ad-free");
        // Choosing ad-free while billing is not ready shows this toast and finishes the main
        // screen.
        assertEquals(app.getString(R.string.uninitailize_billing_info), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseResultsReportBackToTheMainScreen() throws Exception {
        startStore(Collections.<h_2>emptyList());
        ActivityProject activity = mainScreen();
        consent("Ad-free"); // no purchase: RemoveAdsResultListener closes the screen
        assertEquals(app.getString(R.string.could_not_allow), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Queued before observeBillingState, which is called directly here so that the purchase is
        // delivered to the screen.
        PlayStore.setNextPurchaseForTest(premiumPurchase("GPA.4", "t4"));
        activity.observeBillingState(); // the purchase reaches AdsRemovedListener: premium, no banner, no card
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wrapper.getHasAutoRenewingPremium());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.adBannerProjectList).getVisibility());
        assertFalse(activity.sectionAdapter.getSectionsMap().get("premium").isVisible());
    }
}
