// Stand-in for the ads consent library's com.google.ads.consent.ConsentInformation (not served): keeps
// the consent status in the app's preferences and answers a consent-info update from it; no server is
// asked. A status never set is UNKNOWN, so a new user gets the consent form.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class ConsentInformation {
    private final SharedPreferences preferences;
    private final ConsentData consentData = new ConsentData();

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /** The consent information of the context's application (its state lives in the preferences). */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public boolean isTestDevice() {
        return false;
    }

    public String getHashedDeviceId() {
        return "00000000000000000000000000000000";
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    /** setConsentStatus(status, source) */
    public void h(ConsentStatus status, String source) {
        preferences.edit().putString("consent_status", status.name()).putString("consent_source", source).apply();
    }

    /** loadConsentData() */
    public ConsentData f() {
        return consentData;
    }

    /** Answers the stored status on the main thread, as the library's task does after its request. */
    public static final class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsentInfoUpdated(information.getConsentStatus());
                }
            });
        }
    }
}
