package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Items whose view type is a multiple of 6 span three columns, all others one.
 */
public final class ProjectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SpanIndexer spanIndexer;

    public ProjectSpanSizeLookup(SpanIndexer spanIndexer){
        super();
        this.spanIndexer = spanIndexer;
    }

    @Override
    public int getSpanSize(int position) {
        // Zero counts as a multiple, so view types 0, 6 and 12 span three columns while type 5
        // spans one.
        return spanIndexer.getViewType(position) % 6 == 0 ? 3 : 1;
    }
}
