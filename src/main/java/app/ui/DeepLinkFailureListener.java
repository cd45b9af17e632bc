package app.ui;

import android.util.Log;

import b.h.b.a.k.OnFailureListener;

import com.dorrinia.photomessage.ActivityProject;

import j.l.b.Intrinsics;

public final class DeepLinkFailureListener implements OnFailureListener {
    public DeepLinkFailureListener(ActivityProject.DeepLinkHandler host) {
        this.host = host;
    }

    /**
     * This only logs the failure. The user sees nothing, and no activity is started or finished.
     */
    @Override
    public final void e(Exception exception) {
        Intrinsics.e(exception, "exception");
        Log.d(g.b.k.k_2.i_2.x0(host.activity), "onCreate with deeplink getBytes:onFailure: " + exception);
    }

    public final ActivityProject.DeepLinkHandler host;
}
