/*
 * Settings screen that lists Setting.holders in a vertical RecyclerView through SettingsAdapter.
 * The list view is fetched twice through findCachedView, and the second fetch comes from the memo.
 */
package com.dorrinia.photomessage;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResourceIds;
import app.ui.SettingsAdapter;
import app.project.Setting;


import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ActivitySetting extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.settingList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "settingList");

        // The layout manager is set before the adapter; a RecyclerView with no layout manager lays
        // out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView settingList = (RecyclerView) this.findCachedView(ResourceIds.settingList);
        Intrinsics.checkNotNullExpressionValue(settingList, "settingList");
        // The adapter gets this activity and the static Setting.holders list.
        settingList.setAdapter(new SettingsAdapter(this, Setting.holders));
    }

    /**
     * findViewById runs only on the first request for an id that resolves to a view; later calls
     * return the stored view.
     */
    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(index);
        if (view == null) {
            view = findViewById(index);
            this.viewCache.put(index, view);
        }

        return view;
    }
}
