/*
 * Dialog offering three export choices plus a close button. Each choice starts ActivityExport with
 * an ExportMode extra and then dismisses the dialog. By view id, saveJPEG sends 1, saveGIF sends 2
 * and saveMPEG sends 3. Only the JPEG choice also passes the constructor's time as ExportTime.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrinia.photomessage.ActivityExport;
import com.dorrinia.photomessage.R;

import kotlin.jvm.internal.Intrinsics;

public final class SaveMediaDialog extends Dialog {
    public SaveMediaDialog(Context context, long currentTime) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored once and read only by the JPEG choice.
        this.exportTime = currentTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, which has to come after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_media);
        // Outside touches do not close the dialog, but back still can, because setCancelable is
        // never called in this class.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // A dialog's window can be null, so the transparent background is applied only when one
        // exists.
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((ImageView)findViewById(ResourceIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });

        ((ConstraintLayout) findViewById(ResourceIds.saveGIF)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityExport.class);
                intent.putExtra("ExportMode", 2);
                getContext().startActivity(intent);
                // The export activity is started with the dialog's context before the dialog is
                // dismissed.
                dismiss();
            }
        });

        ((ConstraintLayout) findViewById(ResourceIds.saveMPEG)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityExport.class);
                intent.putExtra("ExportMode", 3);
                getContext().startActivity(intent);
                dismiss();
            }
        });

        ((ConstraintLayout) findViewById(ResourceIds.saveJPEG)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityExport.class);
                intent.putExtra("ExportMode", 1);
                // Only the JPEG export receives the stored time; the other modes get no ExportTime
                // extra.
                intent.putExtra("ExportTime", exportTime);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }

    public final long exportTime;
}
