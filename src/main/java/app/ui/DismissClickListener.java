/*
 * Stateless dialog button handler that dismisses whichever dialog was clicked, so the single
 * shared instance can serve every dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public static final DismissClickListener instance = new DismissClickListener();
}
