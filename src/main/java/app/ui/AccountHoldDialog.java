/*
 * Builds a title-less dialog from dialog_account_hold and wires its two buttons. The fix button
 * closes the dialog and opens the Play Store subscriptions page for BillingWrapper.PREMIUM_SKU and
 * this app's package. The other button stores disable_account_hold_dialog as true in Setting.prefs
 * and closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.billing.BillingWrapper;
import app.project.Setting;

import com.dorrinia.photomessage.R;

/**
 * Tells the user that the premium subscription is on hold because its payment failed. "Fix" opens the
 * subscription in Play; "Don't show" stops the warning (pref disable_account_hold_dialog).
 */
public final class AccountHoldDialog extends Dialog {
    public final Activity activity;

    public AccountHoldDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_hold);

        findViewById(ResourceIds.btnFix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The SKU and package name go in as query parameters, so the page that opens is
                // about this app's premium subscription.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                        + BillingWrapper.PREMIUM_SKU + "&package=" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });

        findViewById(ResourceIds.btnDonotShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = Setting.prefs;
                // When Setting.prefs has not been set, nothing is stored but the dialog still
                // closes, so the warning can come back later.
                if (preferences != null) {
                    preferences.edit().putBoolean("disable_account_hold_dialog", true).apply();
                }
                dismiss();
            }
        });
    }
}
