// Shortened name of the Mobile Ads SDK's mediation-adapter initializer singleton (SDK not served):
// plain stand-in, there are no adapters to initialise.
package b.h.b.a.g.a;

import android.content.Context;

public final class ab {
    public static ab b;

    public void a(Context context, String appId) {
    }
}
