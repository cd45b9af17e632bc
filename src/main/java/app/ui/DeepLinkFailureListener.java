/*
 * Failure callback for the deep-link byte download: it only logs the exception under the handler's
 * activity tag and takes no other action.
 */
package app.ui;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

import com.dorrinia.photomessage.ActivityProject;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkFailureListener implements OnFailureListener {
    public DeepLinkFailureListener(ActivityProject.DeepLinkHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The tag comes from the activity rather than from this listener, so these lines group
        // with the activity's own logs.
        Log.d(TagKt.tagOf(handler.activity), "onCreate with deeplink getBytes:onFailure: " + exception);
    }

    public final ActivityProject.DeepLinkHandler handler;
}
