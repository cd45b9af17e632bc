package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * A screen that loads drawings into a sectioned list: the list observers bind to its lifecycle
 * ({@link #owner}) and fill the sections of its adapter ({@link #sectionAdapter}).
 */
public abstract class GalleryLoader extends AppCompatActivity {
    public final LifecycleOwner owner = this;
    public SectionedRecyclerViewAdapter sectionAdapter;
}
