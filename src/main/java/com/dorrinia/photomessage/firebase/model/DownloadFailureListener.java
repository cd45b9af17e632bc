/*
 * Logs a failed download under the "Drawing" tag and passes null to the wrapped listener, so the
 * caller of Drawing.project gets a null Project instead of an exception.
 */
package com.dorrinia.photomessage.firebase.model;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureListener implements OnFailureListener {
    public final Function1 listener;

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String LOG_TAG = "Drawing";
        Log.d(LOG_TAG, "download: failed " + it);
        listener.invoke(null);
    }

    public DownloadFailureListener(Function1 listener) {
        this.listener = listener;
    }
}
