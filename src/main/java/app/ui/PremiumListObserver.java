package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observer that puts a loaded, non-empty drawing list into the premium section
 * and refreshes the gallery
 *
 * @property owner the owner of the observer */
public final class PremiumListObserver<T> implements Observer<T> {
    public final PremiumListBinder owner;

    public PremiumListObserver(PremiumListBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(T t) {
        // Unchecked cast of the observed value to a list.
        List list = (List)t;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // An empty list is ignored, so the premium section keeps its earlier drawings and no
        // refresh happens.
        if (!list.isEmpty()) {
            owner.premiumAdapter.setItems(list);
            owner.premiumAdapter.setVisible(true);
            owner.loader.sectionAdapter.notifyDataSetChanged();
        }
    }
}
