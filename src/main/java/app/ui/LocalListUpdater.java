package app.ui;

import app.export.ProjectLoader;
import app.gallery.GalleryProjectSection;
import app.project.Project;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * ProjectLoadListener that puts the loaded local projects into the gallery's
 * "local" section
 */
public final class LocalListUpdater implements ProjectLoader.ProjectLoadListener {
    public final GalleryLoader owner;

    public LocalListUpdater(GalleryLoader owner) {
        this.owner = owner;
    }

    /** Replaces the local section's projects with the loaded ones and refreshes the gallery */
    @Override
    public void onProjectsLoaded(List<Project> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // If there is no "local" section, the update is skipped, but the gallery is still
        // refreshed below.
        GalleryProjectSection section = (GalleryProjectSection)owner.sectionAdapter.getSectionsMap().get("local");
        if (section != null) {
            Intrinsics.checkNotNullParameter(list, "list");
            // Clearing before adding leaves the section holding exactly the loaded list; an empty
            // list empties it.
            section.items.clear();
            ArrayList<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Project project : list) {
                results.add(Boolean.valueOf(section.items.add(project)));
            }
        }
        owner.sectionAdapter.notifyDataSetChanged();
    }
}
