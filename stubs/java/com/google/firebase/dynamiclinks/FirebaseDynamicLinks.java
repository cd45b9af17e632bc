// Stand-in for Firebase Dynamic Links (not served): short links made in this process resolve back to
// their long link; getDynamicLink(intent) answers for the intent's data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new b.h.f.s.d.f_2();

    /** Long link by short link. */
    private final Map<String, Uri> links = new HashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri link = data == null ? null : resolve(data.toString());
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }

    /** Keeps a new short link under prefix for link and returns it. */
    public synchronized Uri shorten(String prefix, Uri link) {
        Uri shortLink = Uri.parse(prefix + "/" + Integer.toString(links.size() + 1, 36) + Integer.toHexString(link.hashCode()));
        links.put(shortLink.toString(), link);
        return shortLink;
    }

    private synchronized Uri resolve(String shortLink) {
        return links.get(shortLink);
    }
}
