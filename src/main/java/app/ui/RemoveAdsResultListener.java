/*
 * Handles a remove-ads purchase result. Success hides the project-list ad banner and disables the
 * premium section. Failure is logged, and when finishOnFailure is set it also shows a
 * could-not-allow toast and closes the activity.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.billing.BillingWrapper;
import app.util.TagKt;

import com.dorrinia.photomessage.ActivityProject;
import com.dorrinia.photomessage.R;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAdsResultListener implements BillingWrapper.PurchaseListener {
    public RemoveAdsResultListener(ActivityProject activity, boolean finishOnFailure) {
        this.activity = activity;
        this.finishOnFailure = finishOnFailure;
    }

    @Override
    public void onResult(boolean isPurchased) {
        if (!isPurchased) {
            // The logged value is always false here, since only failures reach this line.
            Log.d(TagKt.tagOf(this), "Remove ads fail = " + isPurchased);
            if (finishOnFailure) {
                String msg = activity.getString(R.string.could_not_allow);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.could_not_allow)");
                activity.showToast(msg);
                activity.finish();
            }
            // Returning early keeps a failed purchase from hiding the banner or touching the
            // premium section.
            return;
        }
        // The AdView is held as a ViewGroup because only its visibility is changed.
        ViewGroup adView = (AdView) activity.findViewById(ResourceIds.adBannerProjectList);
        Intrinsics.checkNotNullExpressionValue(adView, "adBannerProjectList");
        adView.setVisibility(View.GONE);
        activity.setPremiumSectionEnabled(false);
    }

    public final ActivityProject activity;
    public final boolean finishOnFailure;
}
