package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrinia.photomessage.ActivityDrawingShare;
import com.dorrinia.photomessage.R;

import j.Unit;

import j.l.a.Function2;
import j.l.b.Intrinsics;
import j.l.b.Lambda;

/**
 * Receives the share outcome and a message. On success the message appears in the description, and
 * the copy button replaces the share button.
 */
public final class PrivateShareCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {

    public PrivateShareCallback(ActivityDrawingShare activity, LoadingDialog loadingDialog) {
        super(2);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Object e(Object ok, Object msg) {
        boolean isFirebaseSuccess = (Boolean) ok;
        String message = (String) msg;
        Intrinsics.e(message, "message");
        if (isFirebaseSuccess) {
            String madeLinkStringId = activity.getString(R.string.drawing_share_link_made);
            TextView tvPrivateShareDesc = (TextView) activity.findViewCached(ResourceIds.tvPrivateShareDesc);
            Intrinsics.d(tvPrivateShareDesc, "tvPrivateShareDesc");
            // The message goes on its own line below the link-made text, and the same string is
            // passed to CopyLinkClickListener.
            tvPrivateShareDesc.setText(madeLinkStringId + "\n" + message);

            Button btnPrivateShare = (Button) activity.findViewCached(ResourceIds.btnPrivateShare);
            Intrinsics.d(btnPrivateShare, "btnPrivateShare");
            // INVISIBLE keeps the button's space, so the copy button appears without the layout
            // shifting.
            btnPrivateShare.setVisibility(View.INVISIBLE);

            ImageView btnCopyLink = (ImageView) activity.findViewCached(ResourceIds.btnCopyLink);
            Intrinsics.d(btnCopyLink, "btnCopyLink");
            btnCopyLink.setVisibility(View.VISIBLE);

            ((ImageView) activity.findViewCached(ResourceIds.btnCopyLink)).setOnClickListener(new CopyLinkClickListener(this, message));
        } else {
            TextView textView = (TextView) activity.findViewCached(ResourceIds.tvPrivateShareDesc);
            Intrinsics.d(textView, "tvPrivateShareDesc");
            textView.setText(activity.getResources().getString(R.string.share_fail));
            // On failure only generic text is shown; the message goes to the log only.
            Log.d(g.b.k.k_2.i_2.x0(activity), message);
        }

        // Both paths dismiss here. LoadingDialog cannot be cancelled by the user, so an exception
        // above would leave it showing.
        loadingDialog.dismiss();
        return Unit.a;
    }

    public final ActivityDrawingShare activity;
    public final LoadingDialog loadingDialog;
}
