package app.ui;

import android.util.Log;

import app.billing.BillingWrapper;
import app.util.TagKt;

import b.c.a.a.j_2;

import com.dorrinia.photomessage.ActivityProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the gallery's premium header. Shows the subscription
 * dialog once the billing details are available.
 *
 * @property activity the owner activity
 */
public final class PremiumClickHandler extends Lambda<Unit> implements Function0<Unit> {
    /** Owner activity */
    public final ActivityProject activity;

    public PremiumClickHandler(ActivityProject activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("all")
    public Unit invoke() {
        // A click before the billing details have loaded does nothing: no dialog opens and nothing
        // is logged.
        if (BillingWrapper.getInstance().skuDetails != null) {
            // The value is read a second time and checked again before use.
            j_2 skuDetails = BillingWrapper.getInstance().skuDetails;
            Intrinsics.checkNotNull(skuDetails);
            new SubscriptionDialog(activity, skuDetails, new PremiumDialogListener(this)).show();
            Log.i(TagKt.tagOf(activity), "Premium clicked");
        }
        return Unit.INSTANCE;
    }
}
