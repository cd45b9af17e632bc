/*
 * Click handler for the help screen's rows: action type 0 opens ActivityOpensource on the license
 * page, 1 opens it on the terms page, and 2 starts an email compose intent. All three share one
 * 300 ms debounce timestamp in Constants.counter.
 */
package com.dorrinia.photomessage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.filter.Constants;


public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values other than 0, 1 and 2 throw when clicked.
     */
    public final int actionType;
    public final ActivityHelp owner;

    /**
     * Because Constants.counter is shared, an accepted tap on any row blocks taps on every row for
     * 300 ms; only accepted taps move the timestamp.
     */
    @Override
    public final void onClick(View it) {
        int type = this.actionType;
        ActivityHelp target;
        boolean allowed;
        long now;
        Intent intent;

        target = this.owner;
        if (type != 0) {
            if (type != 1) {
                allowed = false;
                if (type != 2) {
                    throw null;
                }

                // Ignore clicks that follow the previous one within 300 ms
                now = SystemClock.elapsedRealtime();
                // Example: with the last accepted tap at 1000 ms, a tap at 1250 ms gives 250 and
                // is ignored, while one at 1300 ms gives 300 and is accepted.
                if (now - Constants.counter >= 300L) {
                    Constants.counter = SystemClock.elapsedRealtime();
                    allowed = true;
                }

                if (allowed) {
                    intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:contact@mail.example"));
                    try {
                        target.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No email app is installed: the tap opens nothing.
                    }
                }
            } else {
                now = SystemClock.elapsedRealtime();
                allowed = false;
                if (now - Constants.counter >= 300L) {
                    Constants.counter = SystemClock.elapsedRealtime();
                    allowed = true;
                }

                if (allowed) {
                    intent = new Intent(target, ActivityOpensource.class);
                    // Any OPEN_TYPE other than 1 shows the terms page in ActivityOpensource.
                    intent.putExtra("OPEN_TYPE", 2);
                    ContextCompat.startActivity(target, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(target).toBundle());
                }
            }
        } else {
            now = SystemClock.elapsedRealtime();
            allowed = false;
            if (now - Constants.counter >= 300L) {
                Constants.counter = SystemClock.elapsedRealtime();
                allowed = true;
            }

            if (allowed) {
                intent = new Intent(target, ActivityOpensource.class);
                intent.putExtra("OPEN_TYPE", 1);
                ContextCompat.startActivity(target, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(target).toBundle());
            }
        }

    }

    public ClickListener(int actionType, ActivityHelp owner) {
        this.actionType = actionType;
        this.owner = owner;
    }
}
