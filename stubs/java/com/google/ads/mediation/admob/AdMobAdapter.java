// Stand-in for the Mobile Ads SDK's com.google.ads.mediation.admob.AdMobAdapter (not served): only its
// class is used, as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
