package app.gallery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.entity.DrawingInfo;
import app.ui.ResourceIds;

import com.bumptech.glide.RequestManager;

import com.dorrinia.photomessage.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Gallery section with a title header and a horizontal list of drawings
 *
 * @property requestManager image request manager handed to the drawing adapter
 * @property title header title for the section
 * @property listener drawing click listener
 * @property adapter the adapter showing the section's drawings
 */
@SuppressWarnings({"Deprecated", "WeakerAccess"})
public final class ShareAdapter extends Section {
    /** Image request manager */
    public final RequestManager requestManager;
    /** Section's title */
    public final String title;
    /** Click listener callback */
    public final Function2<DrawingInfo, Boolean, Unit> listener;
    /** Adapter showing the section's drawings */
    public final GalleryDrawingAdapter adapter;

    // The same listener goes both to the field and to the drawing adapter. The context is used
    // only to build that adapter.
    public ShareAdapter(Context context,
                        RequestManager requestManager,
                        String title,
                        Function2<? super DrawingInfo, ? super Boolean, Unit> listener
    ) {
        super(createHeaderConfig(R.layout.gallery_share_header));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.requestManager = requestManager;
        this.title = title;
        // An unchecked cast narrows the wildcard listener type; the drawing adapter receives the
        // listener uncast.
        this.listener = (Function2<DrawingInfo, Boolean, Unit>)listener;
        adapter = new GalleryDrawingAdapter(context, requestManager, listener);
    }

    /** Super constructor helper */
    private static SectionParameters createHeaderConfig(int layoutRes) {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemViewWillBeProvided();
        builder.headerResourceId(layoutRes);
        return builder.build();
    }

    /** Replaces the drawings shown by the section's adapter */
    public final void setItems(List<DrawingInfo> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        GalleryDrawingAdapter adapter = this.adapter;
        // The adapter is assigned in the constructor, so it can be null here only if this runs
        // during the superclass constructor.
        if (adapter == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(data, "data");
        // The shared list is refilled in place rather than replaced. Passing adapter.getItemsList()
        // itself would clear it before the copy and leave it empty.
        adapter.getItemsList().clear();
        adapter.getItemsList().addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getContentItemsTotal() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
        return new HorizontalListViewHolder(v, adapter);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
        return new ItemViewHolder(v);
    }

    /** Shows the section title */
    @Override
    @SuppressWarnings("all")
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder must be a HorizontalListViewHolder, as created by getHeaderViewHolder(); any other holder type
        // throws ClassCastException.
        HorizontalListViewHolder headerHolder = (HorizontalListViewHolder)holder;
        View headerView = headerHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(headerView, "headerView.itemView");
        TextView title = (TextView)headerView.findViewById(ResourceIds.title);
        Intrinsics.checkNotNullExpressionValue(title, "headerView.itemView.title");
        title.setText(this.title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) { Intrinsics.checkNotNullParameter(holder, "holder"); }

    /** ViewHolder that sets up the horizontal drawing list */
    public static final class HorizontalListViewHolder extends RecyclerView.ViewHolder {

        public HorizontalListViewHolder(View rootView, GalleryDrawingAdapter adaptor) {
            super(rootView);
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            Intrinsics.checkNotNullParameter(adaptor, "adaptor");
            // horizontal_rv is looked up under itemView.getRootView(), which is itemView itself
            // while the view has no parent.
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            view = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view, "itemView.rootView");
            RecyclerView horizontal_rv = (RecyclerView)view.findViewById(ResourceIds.horizontal_rv);
            Intrinsics.checkNotNullExpressionValue(horizontal_rv, "itemView.rootView.horizontal_rv");
            view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // The drawings form a row that is not reversed.
            horizontal_rv.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            view = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view, "itemView.rootView");
            ((RecyclerView)view.findViewById(ResourceIds.horizontal_rv)).addItemDecoration(new SpacingItemDecoration(4, 0));
            view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            view = view.getRootView();
            Intrinsics.checkNotNullExpressionValue(view, "itemView.rootView");
            horizontal_rv = (RecyclerView)view.findViewById(ResourceIds.horizontal_rv);
            Intrinsics.checkNotNullExpressionValue(horizontal_rv, "itemView.rootView.horizontal_rv");
            // The adapter is shared, so every holder created by getHeaderViewHolder() shows the same drawing list.
            horizontal_rv.setAdapter(adaptor);
        }
    }

    /** Plain ViewHolder without any bindings */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View rootView) {
            super(rootView);
            Intrinsics.checkNotNullParameter(rootView, "rootView");
        }
    }
}
