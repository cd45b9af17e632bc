// Stand-in for the Mobile Ads SDK's com.google.android.gms.ads.AdView (not served): a plain frame
// that takes ad requests and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request; no ad ever arrives here, so the view stays loading. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        return request != null;
    }
}
