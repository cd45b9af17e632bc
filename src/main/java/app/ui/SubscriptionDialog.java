/*
 * Confirmation dialog for a monthly subscription that shows a description built from the SKU's
 * price and forwards its buttons to a SubscriptionListener. Subscribe calls onSubscribe and then
 * dismisses, the terms link dismisses and then calls onTermsOfService, and close only dismisses.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.a.a.SkuDetails;

import com.dorrinia.photomessage.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class SubscriptionDialog extends Dialog {
    /**
     * A null context, sku or listener fails here at construction rather than later in onCreate.
     */
    public SubscriptionDialog(Context context, SkuDetails sku, SubscriptionListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, as the dialog window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subscription_confirm);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view =  findViewById(ResourceIds.btnSubscription);
        ((Button)view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onSubscribe();
                dismiss();
            }
        });

        view = findViewById(ResourceIds.btnClose);
        ((ImageView) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });

        view = findViewById(ResourceIds.tvTermOfService);
        ((TextView) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Here dismissal runs before the listener call, which is the reverse of the
                // subscribe button's order.
                dismiss();
                listener.onTermsOfService();
            }
        });

        // Example: a price of "1.99" and a period string "month" give "1.99/month".
        String price = sku.b.optString("price") + "/" + getContext().getString(R.string.subscription_monthly_period);
        String format = getContext().getString(R.string.subscription_description);
        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…subscription_description)");
        // The description string fills its placeholder with the price text. An extra argument that
        // the format does not use is simply ignored.
        String description = String.format(format, Arrays.copyOf(new Object[]{price}, 1));
        Intrinsics.checkNotNullExpressionValue(description, "java.lang.String.format(format, *args)");

        view = findViewById(ResourceIds.tvDescription);
        Intrinsics.checkNotNullExpressionValue(view, "tvDescription");
        ((TextView) view).setText(description);
    }

    public final SkuDetails sku;
    public final SubscriptionListener listener;

    /**
     * Implemented by the dialog's caller to react to the subscribe and terms actions.
     */
    public interface SubscriptionListener {
        void onSubscribe();

        void onTermsOfService();
    }
}
