package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observer that puts a loaded, non-empty drawing list into the share section
 * and refreshes the gallery
 *
 * @property owner binder owner/parent
 */
public final class ShareListObserver<T> implements Observer<T> {

    public ShareListObserver(ShareListBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(T t) {
        // Unchecked cast: the observed LiveData must carry a list of drawings.
        List list = (List)t;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // An empty list leaves the section's earlier items and the gallery untouched.
        if (!list.isEmpty()) {
            owner.shareAdapter.setItems(list);
            owner.shareAdapter.setVisible(true);
            owner.loader.sectionAdapter.notifyDataSetChanged();
        }
    }

    /** Owner binder */
    public final ShareListBinder owner;
}
