/*
 * Sets the offsets around each item of a list or grid from a single spacing value. A layoutMode of
 * -1 is replaced on the first getItemOffsets call, using the parent's layout manager, and the
 * detected mode is kept afterwards, so one instance stays tied to the first kind of layout it
 * decorated. Lists get spacing on every side except the trailing edge, which only the last item
 * gets, while grids split the spacing across columns.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item decoration adding spacing around the items of the gallery's RecyclerViews
 *
 * @property spacing the size of the spacing itself
 * @property layoutMode 0 and 1 for the two list layouts, 2 for grids; -1 takes
 *          it from the layout manager on first use
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    /**
     * This field is mutable only so that the -1 placeholder can be replaced by the detected mode.
     */
    public int layoutMode;

    /** @inheritDoc */
    @Override
    @SuppressWarnings({"SimplifiableBooleanExpression", "Deprecated"})
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        Intrinsics.checkNotNullExpressionValue(holder, "parent.getChildViewHolder(view)");
        int position = holder.getAdapterPosition();
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutMode == -1) {
            if (layoutManager instanceof GridLayoutManager) {
                layoutMode = 2;
            } else {
                Intrinsics.checkNotNull(layoutManager);
                // A manager that cannot scroll horizontally is taken as a vertical list (1). If no
                // layout manager is set, checkNotNull throws.
                layoutMode = !layoutManager.canScrollHorizontally() ? 1 : 0;
            }
        }

        switch (layoutMode) {
            case 0:
                outRect.left = spacing;
                outRect.right = (position == itemCount - 1 ? spacing : 0);
                outRect.top = spacing;
                outRect.bottom = spacing;
                break;
            case 1:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = (position == itemCount - 1 ? spacing : 0);
                return;
            case 2:
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLM = (GridLayoutManager)layoutManager;
                    int spanCount = gridLM.getSpanCount();
                    int column = position % spanCount;
                    // Worked example, spacing 12 and spanCount 3: columns 0, 1 and 2 get left 12,
                    // 8 and 4 and right 4, 8 and 12, so each gap between neighbours totals 12 and
                    // both outer edges get 12.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    // Only the first row gets top spacing; later rows rely on the bottom spacing
                    // of the row above them.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                }
                break;
        }
    }

    public SpacingItemDecoration(int spacing, int layoutMode) {
        this.spacing = spacing;
        this.layoutMode = layoutMode;
    }
}
