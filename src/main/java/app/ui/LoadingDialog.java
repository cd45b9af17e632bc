/*
 * Modal, title-less dialog with a transparent background that shows the dialog_loading layout. It
 * cannot be closed by an outside touch or by back, so its owner must dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dorrinia.photomessage.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loading dialog class.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        // Throws at once if the dialog has no window, instead of failing later on the background
        // call.
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
    }
}
