// Stand-in for Dynamic Links' ShortDynamicLink: getShortLink().
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * A class here; the SDK's is an interface.
 */
public class ShortDynamicLink {
    private final Uri shortLink;

    public ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
