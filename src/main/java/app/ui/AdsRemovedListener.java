/*
 * Purchase callback that tells the held ActivityProject to update its premium state, but only when
 * the purchase succeeded. A failed result is ignored.
 */
package app.ui;

import app.billing.BillingWrapper;

import com.dorrinia.photomessage.ActivityProject;

public final class AdsRemovedListener implements BillingWrapper.PurchaseListener {
    public AdsRemovedListener(ActivityProject activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean purchased) {
        if (purchased) {
            this.activity.updatePremiumState(false);
        }
    }

    public final ActivityProject activity;
}
