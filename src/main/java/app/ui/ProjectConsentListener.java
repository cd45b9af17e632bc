/*
 * Drives the consent form's callbacks for an ActivityProject. When the form loads,
 * onConsentFormLoaded checks its load state and the under-age flag, then shows its dialog full
 * screen or routes a reason to the form listener's onConsentFormError. An error passes
 * PERSONALIZED to h, sets the shared AppConfig enabled flag and loads the banner. On close, an
 * ad-free choice updates the premium state; otherwise the consent status sets the enabled flag and
 * the banner loads.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ViewGroup;

import app.project.AppConfig;

import com.dorrinia.photomessage.ActivityProject;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentForm$3;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.util.ActivityUtils;

/**
 * Consent form callbacks for {@link ActivityProject}.
 */
public final class ProjectConsentListener extends ConsentFormListener {

    /**
     * Activity that supplies the consentForm, loads the banner and receives premium-state updates
     * from these callbacks.
     */
    public final ActivityProject activity;

    @Override
    public void onConsentFormError(String message) {
        // Every error, whatever its message, passes PERSONALIZED and "programmatic" to h, sets the
        // enabled flag to true and loads the banner.
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        consentInformation.h(ConsentStatus.PERSONALIZED, "programmatic");
        Log.d(ActivityUtils.getTag(this), "Requesting Consent: onConsentFormError. " + message);
        AppConfig.getInstance().enabled = true;
        this.activity.loadBannerAd();
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d(ActivityUtils.getTag(this), "Requesting Consent: onConsentFormLoaded");
        ConsentForm consentForm = activity.consentForm;
        ConsentFormListener listener;
        String reason;
        // Each failure path picks the form's own listener and a reason, and both meet at the
        // single onConsentFormError call at the end; only a successful show returns early.
        if (consentForm.loadState != ConsentForm.LoadState.LOADED) {
            listener = consentForm.listener;
            reason = "Consent form is not ready to be displayed.";
        } else {
            ConsentInformation consentInformation = ConsentInformation.getInstance(consentForm.context);
            boolean underAgeOfConsent;
            // The under-age flag is read while holding the ConsentInformation monitor, so the read
            // does not interleave with other code synchronized on that instance.
            synchronized (consentInformation) {
                underAgeOfConsent = consentInformation.f().underAgeOfConsent;
            }
            if (underAgeOfConsent) {
                listener = consentForm.listener;
                reason = "Error: tagged for under age of consent";
            } else {
                // Show the form full screen with a transparent background
                consentForm.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                consentForm.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                consentForm.dialog.setOnShowListener(new ConsentForm$3(consentForm));
                consentForm.dialog.show();
                // Success means the dialog reports isShowing after show(); otherwise the error
                // path below runs with its own reason.
                if (consentForm.dialog.isShowing()) {
                    return;
                }
                listener = consentForm.listener;
                reason = "Consent form could not be displayed.";
            }
        }
        listener.onConsentFormError(reason);
    }

    @Override
    public void onConsentFormOpened() {
        Log.d(ActivityUtils.getTag(this), "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d(ActivityUtils.getTag(this), "Requesting Consent: onConsentFormClosed");
        // A null ad-free flag counts as false, so the status branch runs.
        if (userPrefersAdFree != null ? userPrefersAdFree.booleanValue() : false) {
            Log.d(ActivityUtils.getTag(this), "Requesting Consent: User prefers AdFree");
            activity.updatePremiumState(true);
        } else {
            Log.d(ActivityUtils.getTag(this), "Requesting Consent: onConsentFormClosed. Consent Status = " + consentStatus);
            if (consentStatus != null) {
                // Dispatch is by enum position, not by name: ordinal 1 sets enabled to false,
                // ordinals 0 and 2 set it to true, and any other value leaves it unchanged. A null
                // status skips this block, but the banner still loads.
                switch (consentStatus.ordinal()) {
                    case 0:
                        AppConfig.getInstance().enabled = true;
                        break;
                    case 1:
                        AppConfig.getInstance().enabled = false;
                        break;
                    case 2:
                        AppConfig.getInstance().enabled = true;
                        break;
                }
            }
            activity.loadBannerAd();
        }

    }

    public ProjectConsentListener(ActivityProject activity){
        this.activity = activity;
    }
}
