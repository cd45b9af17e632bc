// Stand-in for the ads consent library's com.google.ads.consent.ConsentStatus (not served), in the
// library's order.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
