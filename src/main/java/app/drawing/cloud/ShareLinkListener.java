/*
 * Finishes a private share once the short-link request completes. A successful request with a
 * non-empty short link gives the caller (true, link), and every other outcome gives (false,
 * drawing_share_signout). In both cases the repository's sharing flag is cleared after the
 * callback runs.
 */
package app.drawing.cloud;

import android.net.Uri;
import android.util.Log;
import app.util.TagKt;

import com.dorrinia.photomessage.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ShareLinkListener implements OnCompleteListener<ShortDynamicLink> {

    public final ShareLinkUploadListener request;
    public final String originalLink;

    @Override
    public final void onComplete(Task<ShortDynamicLink> it) {
        if (it.isSuccessful()) {
            ShortDynamicLink result = it.getResult();
            // A null result, a null short link or null text all leave the link empty, and an empty
            // link is then treated as a failure.
            String link = "";
            Uri uri;
            String uriText;
            if (result != null && (uri = result.getShortLink()) != null && (uriText = uri.toString()) != null) {
                link = uriText;
            }
            Log.i(TagKt.tagOf(this.request.repository),
                    "[makeShareLink] create short deep link uri: " + link + ", ori: " + this.originalLink + ' ');
            boolean isEmpty = link.length() == 0;
            if (!isEmpty) {
                this.request.callback.invoke(Boolean.TRUE, link);
                this.request.repository.sharing = false;
                return;
            }
        } else {
            Log.d(TagKt.tagOf(this.request.repository),
                    "[makeShareLink] create short deep link fail: " + it.getException());
        }

        // This is reached both on a failed task and on a successful task with an empty link; only
        // the failed task is logged.
        this.request.callback.invoke(Boolean.FALSE, this.request.context.getString(R.string.drawing_share_signout));
        this.request.repository.sharing = false;
    }

    public ShareLinkListener(ShareLinkUploadListener request, String originalLink) {
        this.request = request;
        this.originalLink = originalLink;
    }
}
