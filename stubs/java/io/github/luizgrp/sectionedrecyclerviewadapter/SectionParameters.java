// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (library not served):
// the layouts of a section's header and items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Keeps only the item and header layouts; itemViewWillBeProvided passes the build() check but is
 * not stored, so no item view is ever asked of the section, as the library would.
 */
public final class SectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private boolean itemViewWillBeProvided;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder itemViewWillBeProvided() {
            this.itemViewWillBeProvided = true;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            if (itemResourceId == null && !itemViewWillBeProvided) {
                throw new IllegalStateException("Missing 'item' resource id");
            }
            return new SectionParameters(this);
        }
    }
}
