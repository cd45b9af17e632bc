// Stand-in for the ads consent library's stored consent data (not served): the under-age tag.
package com.google.ads.consent;

public final class ConsentData {
    public boolean underAgeOfConsent;
}
