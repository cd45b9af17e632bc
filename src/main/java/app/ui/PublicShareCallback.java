/*
 * Completion callback for a public share. On success it shows the share-completed text, removes
 * the share button and logs the message at info level. On failure it shows the share-failure text
 * and logs the message at debug level. The loading dialog is dismissed after either result.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import app.util.TagKt;

import com.dorrinia.photomessage.ActivityDrawingShare;
import com.dorrinia.photomessage.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublicShareCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public PublicShareCallback(ActivityDrawingShare activity, LoadingDialog loadingDialog) {
        super(2);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Unit invoke(Boolean ok, String message) {
        // A null flag makes this unboxing throw NullPointerException.
        boolean isFirebaseSuccess = ok;
        Intrinsics.checkNotNullParameter(message, "message");
        if(isFirebaseSuccess){

            TextView tvPublicShareDesc = (TextView) activity.findViewCached(ResourceIds.tvPublicShareDesc);
            Intrinsics.checkNotNullExpressionValue(tvPublicShareDesc, "tvPublicShareDesc");
            tvPublicShareDesc.setText(activity.getResources().getString(R.string.drawing_share_completed));

            Button btnPublicShare = (Button) activity.findViewCached(ResourceIds.btnPublicShare);
            Intrinsics.checkNotNullExpressionValue(btnPublicShare, "btnPublicShare");
            // GONE also frees the button's layout space, unlike the INVISIBLE used for the private
            // share button.
            btnPublicShare.setVisibility(View.GONE);

            Log.i(TagKt.tagOf(activity), message);
        } else {
            TextView textView = (TextView) activity.findViewCached(ResourceIds.tvPublicShareDesc);
            Intrinsics.checkNotNullExpressionValue(textView, "tvPublicShareDesc");
            textView.setText(activity.getResources().getString(R.string.share_fail));

            Log.d(TagKt.tagOf(activity), message);
        }
        // Placed after both branches, so the non-cancelable loading dialog closes whatever the
        // result.
        loadingDialog.dismiss();
        return Unit.INSTANCE;
    }

    public final ActivityDrawingShare activity;
    public final LoadingDialog loadingDialog;
}
