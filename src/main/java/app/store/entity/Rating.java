/*
 * Holds the good, bad and download counters for one id, as one row of the rating table.
 */
package app.store.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Rating {
    public String id;
    public int good;
    public int bad;
    public int downloads;

    public Rating(String id, int good, int bad, int downloads) {
        // The id cannot be null, but the counters accept any int.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.good = good;
        this.bad = bad;
        this.downloads = downloads;
    }
}
