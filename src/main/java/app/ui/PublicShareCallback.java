package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrinia.photomessage.ActivityDrawingShare;
import com.dorrinia.photomessage.R;

import j.Unit;

import j.l.a.Function2;
import j.l.b.Intrinsics;
import j.l.b.Lambda;

/**
 * On success it shows the completion text and removes the share button. In both cases the message
 * is only logged.
 */
public final class PublicShareCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public PublicShareCallback(ActivityDrawingShare activity, LoadingDialog loadingDialog) {
        super(2);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Object e(Object ok, Object msg) {
        boolean isFirebaseSuccess = (Boolean)ok;
        String message = (String)msg;
        Intrinsics.e(message, "message");
        if(isFirebaseSuccess){

            TextView tvPublicShareDesc = (TextView) activity.findViewCached(ResourceIds.tvPublicShareDesc);
            Intrinsics.d(tvPublicShareDesc, "tvPublicShareDesc");
            tvPublicShareDesc.setText(activity.getResources().getString(R.string.drawing_share_completed));

            Button btnPublicShare = (Button) activity.findViewCached(ResourceIds.btnPublicShare);
            Intrinsics.d(btnPublicShare, "btnPublicShare");
            // GONE removes the button from the layout, unlike the private flow, which uses
            // INVISIBLE.
            btnPublicShare.setVisibility(View.GONE);

            Log.i(g.b.k.k_2.i_2.x0(activity), message);
        } else {
            TextView textView = (TextView) activity.findViewCached(ResourceIds.tvPublicShareDesc);
            Intrinsics.d(textView, "tvPublicShareDesc");
            textView.setText(activity.getResources().getString(R.string.share_fail));

            Log.d(g.b.k.k_2.i_2.x0(activity), message);
        }
        // This must run on both paths, since the loading dialog cannot be cancelled by back or by
        // an outside touch.
        loadingDialog.dismiss();
        return Unit.a;
    }

    public final ActivityDrawingShare activity;
    public final LoadingDialog loadingDialog;
}
