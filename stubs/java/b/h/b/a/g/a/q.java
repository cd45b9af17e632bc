// Shortened name of the Mobile Ads SDK's request-configuration parcel (SDK not served): plain stand-in.
package b.h.b.a.g.a;

import b.h.b.a.a.p;

public final class q {
    public final p a;

    public q(p configuration) {
        this.a = configuration;
    }
}
