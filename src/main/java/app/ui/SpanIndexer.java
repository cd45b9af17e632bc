package app.ui;

/**
 * Gives the view type of a position in a sectioned list; ProjectSpanSizeLookup sizes grid spans
 * from it.
 */
public interface SpanIndexer {
    int getViewType(int position);
}
