/*
 * Completion callback for a private share. On success the message is shown as the made link, the
 * share button is hidden, and a copy-link button bound to that message is revealed. On failure a
 * share-failure text is shown and the message is logged. Either way the loading dialog is
 * dismissed, so it closes after every result.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.TagKt;

import com.dorrinia.photomessage.ActivityDrawingShare;
import com.dorrinia.photomessage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivateShareCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {

    public PrivateShareCallback(ActivityDrawingShare activity, LoadingDialog loadingDialog) {
        super(2);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Unit invoke(Boolean ok, String message) {
        // Unboxing the Boolean throws NullPointerException if a null flag is passed.
        boolean isFirebaseSuccess = ok;
        Intrinsics.checkNotNullParameter(message, "message");
        if (isFirebaseSuccess) {
            String madeLinkText = activity.getString(R.string.drawing_share_link_made);
            TextView tvPrivateShareDesc = (TextView) activity.findViewCached(ResourceIds.tvPrivateShareDesc);
            Intrinsics.checkNotNullExpressionValue(tvPrivateShareDesc, "tvPrivateShareDesc");
            // Example: with message "abc" the text reads the link-made string, then a line break,
            // then abc.
            tvPrivateShareDesc.setText(madeLinkText + "\n" + message);

            Button btnPrivateShare = (Button) activity.findViewCached(ResourceIds.btnPrivateShare);
            Intrinsics.checkNotNullExpressionValue(btnPrivateShare, "btnPrivateShare");
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            btnPrivateShare.setVisibility(View.INVISIBLE);

            ImageView btnCopyLink = (ImageView) activity.findViewCached(ResourceIds.btnCopyLink);
            Intrinsics.checkNotNullExpressionValue(btnCopyLink, "btnCopyLink");
            btnCopyLink.setVisibility(View.VISIBLE);

            ((ImageView) activity.findViewCached(ResourceIds.btnCopyLink)).setOnClickListener(new CopyLinkClickListener(this, message));
        } else {
            TextView textView = (TextView) activity.findViewCached(ResourceIds.tvPrivateShareDesc);
            Intrinsics.checkNotNullExpressionValue(textView, "tvPrivateShareDesc");
            textView.setText(activity.getResources().getString(R.string.share_fail));
            // On failure the raw message is only logged at debug level; the user sees the
            // share-failure string instead.
            Log.d(TagKt.tagOf(activity), message);
        }

        // Dismissal sits outside both branches, so the non-cancelable loading dialog closes on
        // success and on failure.
        loadingDialog.dismiss();
        return Unit.INSTANCE;
    }

    public final ActivityDrawingShare activity;
    public final LoadingDialog loadingDialog;
}
