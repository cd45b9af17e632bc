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
 * Observes the drawing list LiveData of the gallery's "Shared" section
 *
 * @property shareAdapter provides view to list item adaptation
 * @property loader the gallery loader holding the lifecycle owner and the sectioned adapter
 */
public final class ShareListBinder extends Lambda<Unit> implements Function1<LiveData<List<? extends DrawingInfo>>, Unit> {

    public ShareListBinder(ShareAdapter shareAdapter, GalleryLoader loader) {
        // Arity 1 matches Function1.
        super(1);
        this.shareAdapter = shareAdapter;
        this.loader = loader;
    }

    @Override
    @SuppressWarnings("all")
    public Unit invoke(LiveData<List<? extends DrawingInfo>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call adds a new observer tied to the loader's lifecycle owner. Calling twice on the
        // same LiveData delivers every update twice.
        it.observe(loader.owner, new ShareListObserver<>(this));
        return Unit.INSTANCE;
    }

    public final ShareAdapter shareAdapter;
    public final GalleryLoader loader;
}
