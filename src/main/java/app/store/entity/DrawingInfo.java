/*
 * Represents one row of the drawingInfo table, with mutable public fields that map to the nine
 * columns read and written by the drawingInfo DAO classes.
 */
package app.store.entity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawingInfo {
    public String id;
    public long category;
    public long createTime;
    public String destination;
    public long downloads;
    public long good;
    public boolean publish;
    public String shortLink;
    public long updateTime;

    public DrawingInfo() {
        // Defaults to empty strings, zero numbers and publish true, so a default instance passes
        // the null checks and counts as published.
        this("", 0L, 0L, "", 0L, 0L, true, "", 0L);
    }

    public DrawingInfo(String id, long category, long createTime, String destination, long downloads, long good, boolean publish, String shortLink, long updateTime) {
        // Kotlin's check throws when the argument is null, so id, destination and shortLink can be
        // empty but never null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(shortLink, "shortLink");
        this.id = id;
        this.category = category;
        this.createTime = createTime;
        this.destination = destination;
        this.downloads = downloads;
        this.good = good;
        this.publish = publish;
        this.shortLink = shortLink;
        this.updateTime = updateTime;
    }
}
