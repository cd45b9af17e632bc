// Shortened name of the Mobile Ads SDK's RequestConfiguration (SDK not served): a plain stand-in
// holding the values ActivityProject sets (a = tag for child-directed treatment, b = tag for under
// age of consent, -1 unset).
package b.h.b.a.a;

import java.util.ArrayList;
import java.util.List;

public final class p {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public p(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, Object unused) {
        this.a = tagForChildDirectedTreatment;
        this.b = tagForUnderAgeOfConsent;
        this.c = maxAdContentRating;
        this.d = testDeviceIds == null ? new ArrayList<>() : testDeviceIds;
    }
}
