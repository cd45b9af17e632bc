package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import app.billing2.AddSubscriptionTask;
import app.billing2.PurchaseManager;
import app.billing2.SubscriptionFetchCoroutine;
import app.drawing.cloud.SubscriptionRepository;
import app.project.Setting;
import app.store.entity.Purchase;
import app.store.entity.Subscription;
import app.ui.AccountHoldDialog;
import app.ui.ResourceIds;

import b.c.a.a.PlayStore;
import b.c.a.a.d;
import b.c.a.a.h_2;
import b.c.a.a.j_2;
import b.c.a.a.t;

import com.dorrinia.photomessage.room.database.IabDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final BillingWrapper wrapper = BillingWrapper.getInstance();

    @Before
    public void reset() {
        PlayStore.reset();
        b.h.c.b.a.a.reset();
        IabDatabase.instance = null;
        wrapper.billingClient = null;
        wrapper.skuDetails = null;
        wrapper.reporter = null;
    }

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

    /** Connects as ActivitySplash does and returns what the setup listener reported. */
    private Boolean setUpBilling() {
        AtomicReference<Object> found = new AtomicReference<>();
        wrapper.context = app;
        d client = new d(null, app, wrapper.purchasesListener);
        wrapper.billingClient = client;
        new BillingSetupListener(wrapper, (j.l.a.l_2) r -> { found.set(r); return j.h_2.a; }).a(client.b() ? t.k : t.c);
        return (Boolean) found.get();
    }

    private List<Purchase> storedPurchases() throws InterruptedException {
        AtomicReference<List<Purchase>> stored = new AtomicReference<>();
        PurchaseManager.INSTANCE.getAllPurchases(app, list -> { stored.set(list); return Unit.INSTANCE; });
        await(() -> stored.get() != null);
        return stored.get();
    }

    private void storeSubscription(b.h.c.b.a.c.a sub) throws InterruptedException {
        Job job = h.c.a.a.a.b_2.B(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new AddSubscriptionTask(app, sub, null), 3, null);
        await(job::isCompleted);
    }

    private static h_2 premiumPurchase(String orderId, String token) throws Exception {
        return new h_2("{\"orderId\":\"" + orderId + "\",\"packageName\":\"p\",\"productId\":\"" + BillingWrapper.PREMIUM_SKU
                + "\",\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}");
    }

    @Test
    public void unpaidSetUpGivesNoPremium() {
        assertEquals(Boolean.FALSE, setUpBilling());
        assertFalse(wrapper.isReady());
        assertFalse(wrapper.getHasAutoRenewingPremium());
        assertNull(wrapper.skuDetails);
    }

    @Test
    public void readyStoreGivesDetailsAndStoresTheRestoredPurchase() throws Exception {
        PlayStore.setUpForTest(Collections.singletonList(new j_2("{\"productId\":\"" + BillingWrapper.PREMIUM_SKU
                + "\",\"type\":\"subs\",\"price\":\"$2.99\"}")), Collections.singletonList(premiumPurchase("GPA.1", "tok")));
        assertEquals(Boolean.TRUE, setUpBilling());
        assertEquals("$2.99", wrapper.skuDetails.b.optString("price"));
        assertTrue(wrapper.getHasAutoRenewingPremium());
        await(() -> { try { return storedPurchases().size() == 1; } catch (InterruptedException e) { throw new RuntimeException(e); } });
        assertEquals("tok", storedPurchases().get(0).token);
    }

    @Test
    public void developerApiStateIsStoredAndReadBackAsPremium() throws Exception {
        Purchase purchase = new Purchase("GPA.2", "p", BillingWrapper.PREMIUM_SKU, "tok2");
        b.h.c.b.a.a reporter = new b.h.c.b.a.a(new b.h.c.b.a.a.a_2(new b.h.c.a.b.a0.e_2(), b.h.c.a.c.j.a.a_2.a, null));
        AtomicReference<Object> state = new AtomicReference<>("none");
        new ResultCallback(purchase, (j.l.a.l_2) s -> { state.set(s); return j.h_2.a; }).b(reporter);
        await(() -> state.get() == null); // the stand-in answers "no subscription" for an unknown token

        b.h.c.b.a.a.setSubscriptionForTest("tok2", new b.h.c.b.a.c.a().setOrderId("GPA.2")
                .setExpiryTimeMillis(System.currentTimeMillis() + 30 * DAY).setPaymentState(1).setAutoRenewing(true));
        new ResultCallback(purchase, (j.l.a.l_2) s -> { state.set(s); return j.h_2.a; }).b(reporter);
        await(() -> state.get() != null);
        storeSubscription((b.h.c.b.a.c.a) state.get());

        AtomicReference<Subscription> read = new AtomicReference<>();
        SubscriptionFetchCoroutine fetch = new SubscriptionFetchCoroutine(app, "GPA.2", s -> { read.set(s); return Unit.INSTANCE; });
        h.c.a.a.a.b_2.B(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                (Function2) (scope, cont) -> fetch.fetch((kotlin.coroutines.Continuation<? super Unit>) cont), 3, null);
        await(() -> read.get() != null);
        Subscription sub = read.get();
        assertEquals(BillingWrapper.PurchaseState.ACTIVE,
                BillingWrapper.resolvePurchaseState(wrapper, sub.expiryTimeMillis, sub.paymentState, sub.autoRenewing));
    }

    @Test
    public void subscriptionOnHoldShowsTheDialog() throws Exception {
        PlayStore.setUpForTest(Collections.<j_2>emptyList(), Arrays.asList(premiumPurchase("GPA.3", "t3")));
        setUpBilling();
        await(() -> { try { return !storedPurchases().isEmpty(); } catch (InterruptedException e) { throw new RuntimeException(e); } });
        storeSubscription(new b.h.c.b.a.c.a().setOrderId("GPA.3").setExpiryTimeMillis(System.currentTimeMillis() - DAY)
                .setPaymentState(0).setAutoRenewing(true));

        AtomicReference<Boolean> onHold = new AtomicReference<>();
        SubscriptionRepository.getInstance().checkAccountHold(app, new PurchasesListHandler(wrapper, h -> { onHold.set(h); return Unit.INSTANCE; }));
        await(() -> onHold.get() != null);
        assertEquals(Boolean.TRUE, onHold.get());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountHoldDialog(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResourceIds.btnDonotShow).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Setting.prefs.getBoolean("disable_account_hold_dialog", false));
    }
}
