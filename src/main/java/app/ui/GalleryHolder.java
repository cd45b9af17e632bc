package app.ui;

/**
 * Holds the grid adapter of ActivityDrawings for GalleryListObserver.
 */
public final class GalleryHolder {
    public DrawingGalleryAdapter adapter;
}
