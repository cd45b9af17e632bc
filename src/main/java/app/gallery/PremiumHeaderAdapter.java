/*
 * A gallery section made only of a header that holds the premium subscription card, with no
 * content items. The constructor configures the header layout through the section library, and
 * getHeaderViewHolder wraps the inflated view. Each header bind attaches a click listener to the
 * card that calls the stored callback.
 */
package app.gallery;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResourceIds;

import com.dorrinia.photomessage.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gallery section whose header shows the premium subscription card
 *
 * @property clickListener called when the subscription card is clicked
 */
@SuppressWarnings("WeakerAccess")
public final class PremiumHeaderAdapter extends Section {
    /** Called on click events */
    public final Function0<Unit> clickListener;

    public PremiumHeaderAdapter(Function0<Unit> clickListener) {
        // The section config is built by a static helper because the super call must come first,
        // so the null check on clickListener runs only after the header is configured.
        super(createHeaderConfig(R.layout.gallery_premium_header));
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    /** Super constructor helper */
    private static SectionParameters createHeaderConfig(int layoutRes) {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemViewWillBeProvided();
        builder.headerResourceId(layoutRes);
        return builder.build();
    }

    @Override
    public int getContentItemsTotal() {
        // With zero content items only the header row is shown, which is why onBindItemViewHolder
        // is left empty.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
        return new HeaderViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
        return new HeaderViewHolder(v);
    }

    /** @inheritDoc */
    @Override
    @SuppressWarnings("all")
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because the holder comes from getHeaderViewHolder, which always builds a
        // HeaderViewHolder.
        View headerView = ((HeaderViewHolder)holder).itemView;
        Intrinsics.checkNotNullExpressionValue(headerView, "headerHolder.itemView");
        ((CardView)headerView.findViewById(ResourceIds.cardSubscription)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Rebinding replaces the card's earlier listener rather than adding another one,
                // and the clicked view is ignored.
                clickListener.invoke();
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) { }

    /** RecyclerView ViewHolder */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View rootView) {
            super(rootView);
            Intrinsics.checkNotNullParameter(rootView, "rootView");
        }
    }
}
