package app.gallery;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResourceIds;

import com.dorrinia.photomessage.R;

import h.a.a.a.a;
import h.a.a.a.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gallery section whose header shows the premium subscription card
 *
 * @property clickListener called when the subscription card is clicked
 */
@SuppressWarnings("WeakerAccess")
public final class PremiumHeaderAdapter extends a {
    /** Called on click events */
    public final Function0<Unit> clickListener;

    public PremiumHeaderAdapter(Function0<Unit> clickListener) {
        // The header layout is always gallery_premium_header; only the click behaviour comes from
        // the caller.
        super(createHeaderConfig(R.layout.gallery_premium_header));
        Intrinsics.e(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    /** Super constructor helper */
    private static c createHeaderConfig(int layoutRes) {
        c.b_2 builder = c.a();
        builder.c = true;
        builder.b(layoutRes);
        return builder.a();
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder b(View v) {
        Intrinsics.e(v, "view");
        // The same holder type is returned by both view factories.
        return new HeaderViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder c(View v) {
        Intrinsics.e(v, "view");
        return new HeaderViewHolder(v);
    }

    /** @inheritDoc */
    @Override
    @SuppressWarnings("all")
    public void e(RecyclerView.ViewHolder holder) {
        Intrinsics.e(holder, "holder");
        View headerView = ((HeaderViewHolder)holder).itemView;
        Intrinsics.d(headerView, "headerHolder.itemView");
        ((CardView)headerView.findViewById(ResourceIds.cardSubscription)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                clickListener.invoke();
            }
        });
    }

    @Override
    public void f(RecyclerView.ViewHolder holder, int position) { }

    /** RecyclerView ViewHolder */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View rootView) {
            super(rootView);
            Intrinsics.e(rootView, "rootView");
        }
    }
}
