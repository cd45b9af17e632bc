/*
 * Observer that pushes each non-empty list it receives into the holder's gallery adapter,
 * replacing the old items and redrawing.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class GalleryListObserver<T> implements Observer<T> {
    public GalleryListObserver(GalleryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(T o) {
        Collection list = (List) o;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // An empty list leaves the adapter's current items and display unchanged.
        if (!list.isEmpty()) {
            DrawingGalleryAdapter adapter = holder.adapter;
            if (adapter == null) {
                throw null;
            }

            Intrinsics.checkNotNullParameter(list, "data");
            // Clearing before addAll makes the new list replace the old contents instead of
            // extending them.
            adapter.getItemsList().clear();
            adapter.getItemsList().addAll(list);
            adapter.notifyDataSetChanged();

            holder.adapter.notifyDataSetChanged();
        }
    }

    public final GalleryHolder holder;
}
