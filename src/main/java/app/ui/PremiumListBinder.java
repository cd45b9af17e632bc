package app.ui;

import androidx.lifecycle.LiveData;

import app.gallery.ShareAdapter;
import app.store.entity.DrawingInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Observes the drawing list LiveData of the gallery's premium section
 *
 * @property premiumAdapter the section adapter showing the premium drawings
 * @property loader the gallery loader holding the lifecycle owner and the sectioned adapter
 */
public final class PremiumListBinder extends Lambda<Unit> implements Function1<LiveData<List<? extends DrawingInfo>>, Unit> {
    /** Premium section adapter */
    public final ShareAdapter premiumAdapter;
    /** Gallery loader */
    public final GalleryLoader loader;

    /**
     * The premium section reuses ShareAdapter; only the observer it feeds differs from
     * ShareListBinder.
     */
    public PremiumListBinder(ShareAdapter premiumAdapter, GalleryLoader loader) {
        // Arity 1 matches Function1.
        super(1);
        this.premiumAdapter = premiumAdapter;
        this.loader = loader;
    }

    /** Starts observing the given drawing list */
    @Override
    @SuppressWarnings("all")
    public Unit invoke(LiveData<List<? extends DrawingInfo>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call registers a fresh observer bound to the loader's lifecycle owner, so updates
        // stop once that owner is destroyed.
        it.observe(loader.owner, new PremiumListObserver<>(this));
        return Unit.INSTANCE;
    }
}
