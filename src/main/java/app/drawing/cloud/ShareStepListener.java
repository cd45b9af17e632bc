package app.drawing.cloud;

import android.util.Log;

import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed step of makeShareLink: 0 the short link, 1 the "shortLinks" record. The caller is
 * told about a failed link by ShareLinkListener, so this only logs.
 */
public final class ShareStepListener implements OnFailureListener {
    public final int step;
    public final ShareLinkUploadListener request;

    public ShareStepListener(int step, ShareLinkUploadListener request) {
        this.step = step;
        this.request = request;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.d(TagKt.tagOf(request.repository), "[makeShareLink] step " + step + " failed " + exception);
    }
}
