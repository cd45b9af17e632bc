package app.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityOptionsCompat;

import androidx.core.content.ContextCompat;

import com.dorrinia.photomessage.ActivityProject;

/**
 * Button handlers for the subscription dialog opened from the gallery's
 * premium header
 *
 * @property owner the parent PremiumClickHandler
 */
public final class PremiumDialogListener implements SubscriptionDialog.SubscriptionListener {
    /** Owner click handler */
    public final PremiumClickHandler owner;

    public PremiumDialogListener(PremiumClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe() {
        // Subscribing only starts observing the billing state on the activity; this listener
        // starts no purchase itself.
        owner.activity.observeBillingState();
    }

    /** Opens the terms and privacy page */
    @Override
    public void onTermsOfService() {
        // Starts an ACTION_VIEW intent for the page's URI from the owner activity, so any app that
        // handles the URI can open it.
        Intent termsIntent = new Intent(Intent.ACTION_VIEW);
        termsIntent.setData(Uri.parse("https://app.example/termsandprivacy.html"));
        ContextCompat.startActivity(owner.activity, termsIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(owner.activity).toBundle());
    }
}
