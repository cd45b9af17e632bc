// Stand-in for the ads consent library's show listener of ConsentForm.show() (not served; the library's
// anonymous class ConsentForm$3): tells the form's listener that the form opened.
package com.google.ads.consent;

import android.content.DialogInterface;

public final class ConsentForm$3 implements DialogInterface.OnShowListener {
    private final ConsentForm form;

    public ConsentForm$3(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        form.listener.onConsentFormOpened();
    }
}
