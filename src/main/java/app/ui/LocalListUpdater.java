package app.ui;

import app.export.ProjectLoader;
import app.gallery.GalleryProjectSection;
import app.project.Project;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import j.l.b.Intrinsics;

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
        Intrinsics.e(list, "list");
        // If there is no "local" section, the update is skipped, but the gallery is still
        // refreshed below.
        GalleryProjectSection section = (GalleryProjectSection)((Section)owner.host.getSectionsMap().get("local"));
        if (section != null) {
            Intrinsics.e(list, "list");
            // Clearing before adding leaves the section holding exactly the loaded list; an empty
            // list empties it.
            section.items.clear();
            ArrayList<Boolean> results = new ArrayList<>(h.c.a.a.a.b_2.l(list, 10));
            for (Project project : list) {
                results.add(Boolean.valueOf(section.items.add(project)));
            }
        }
        owner.host.notifyDataSetChanged();
    }
}
