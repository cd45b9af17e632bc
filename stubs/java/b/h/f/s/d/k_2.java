// Shortened name of the Dynamic Links "create short link" call: reads the link and domain from the
// request bundle.
package b.h.f.s.d;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class k_2 {
    private final Bundle parameters;

    public k_2(Bundle parameters) {
        this.parameters = parameters;
    }

    ShortDynamicLink run(f_2 links) {
        Bundle linkParameters = parameters.getBundle("parameters");
        Uri link = linkParameters == null ? null : (Uri) linkParameters.getParcelable("link");
        String prefix = parameters.getString("domainUriPrefix");
        if (link == null || prefix == null) {
            throw new IllegalArgumentException("Long link and domain are required");
        }
        return new ShortDynamicLink(links.shorten(prefix, link));
    }
}
