package app.ui;

import android.content.DialogInterface;

/**
 * OnClickListener that only dismisses the dialog, used for the cancel button
 * of the delete confirmation dialog
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    /**
     * This listener holds no state, so one shared instance serves every dialog.
     */
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
