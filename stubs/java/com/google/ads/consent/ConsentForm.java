// Stand-in for the ads consent library's com.google.ads.consent.ConsentForm (not served). The library
// loads an HTML form into a WebView; here the "page" is a dialog of plain buttons, one per option the
// builder asked for. A choice is stored in ConsentInformation and reported to the listener.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.net.URL;

public final class ConsentForm {
    public enum LoadState {
        NOT_READY,
        LOADING,
        LOADED
    }

    public final Context context;
    public final ConsentFormListener listener;
    public final Dialog dialog;
    public final FormView webView;
    public LoadState loadState = LoadState.NOT_READY;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        webView = new FormView(this);
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        if (builder.personalizedAdsOption) {
            options.addView(webView.option("Personalized ads", ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalizedAdsOption) {
            options.addView(webView.option("Non-personalized ads", ConsentStatus.NON_PERSONALIZED, false));
        }
        if (builder.adFreeOption) {
            options.addView(webView.option("Ad-free", ConsentStatus.UNKNOWN, true));
        }
        dialog.setContentView(options);
        dialog.setCancelable(false);
    }

    /** Reports the form as loaded, as the library's page does once it has loaded. */
    void loaded() {
        loadState = LoadState.LOADED;
        listener.onConsentFormLoaded();
    }

    void choose(ConsentStatus status, boolean adFree) {
        ConsentInformation.getInstance(context).h(status, "form");
        dialog.dismiss();
        listener.onConsentFormClosed(status, adFree);
    }

    /** The form's page. */
    public static final class FormView {
        private final ConsentForm form;

        FormView(ConsentForm form) {
            this.form = form;
        }

        public void loadUrl(String url) {
            new Handler(Looper.getMainLooper()).post(form::loaded);
        }

        Button option(String text, ConsentStatus status, boolean adFree) {
            Button button = new Button(form.context);
            button.setText(text);
            button.setOnClickListener((View v) -> form.choose(status, adFree));
            return button;
        }
    }

    public static final class Builder {
        private final Context context;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;
        public boolean adFreeOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
