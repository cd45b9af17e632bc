/*
 * Sets up process-wide state in Setting when the application starts. It opens the private
 * preferences file once and picks storage roots, preferring the external app directories and
 * falling back to internal ones. It creates the project and drawing folders under the files root
 * and records the gif cache path under the cache root. It then starts ResetGifCacheCoroutine on
 * the IO dispatcher without waiting for it, and rebuilds the holders list with one ItemHolder per
 * view type.
 */
package com.dorrinia.photomessage.application;

import android.app.Application;
import android.content.Context;

import app.ui.ViewType;
import app.project.ResetGifCacheCoroutine;
import app.project.Setting;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Intrinsics.checkNotNullParameter(this, "context");
        // Assigned only when unset, so a prefs value set earlier in the process is kept.
        if (Setting.prefs == null) {
            Setting.prefs = this.getSharedPreferences("com.dorrinia.PhotoMessage.prefs", Context.MODE_PRIVATE);
        }
        File externalCacheDir = this.getExternalCacheDir();
        String cacheDir = externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null;
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache dir is used then, so cacheDir is non-null from here on.
        if (cacheDir == null) {
            File internalCacheDir = this.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(internalCacheDir, "context.cacheDir");
            cacheDir = internalCacheDir.getAbsolutePath();
        }

        File externalFilesDir = this.getExternalFilesDir(null);
        String filesDir = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (filesDir == null) {
            File internalFilesDir = this.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(internalFilesDir, "context.filesDir");
            filesDir = internalFilesDir.getAbsolutePath();
        }

        File cacheFolder = new File(cacheDir);
        cacheFolder.mkdirs();

        Setting.projectDir = filesDir + "/project/";
        File projectFolder = new File(Setting.projectDir);
        projectFolder.mkdirs();

        Setting.drawingDir = filesDir + "/drawing/";
        File drawingFolder = new File(Setting.drawingDir);
        drawingFolder.mkdirs();

        // Only the path is recorded here; this method creates no folder for it.
        Setting.gifCacheDir = cacheDir + "/.gif/";

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResetGifCacheCoroutine(null));

        // holders is static, so it is cleared first and ends with exactly three entries, in the
        // order JPEG, GIF, MP4.
        Setting.holders.clear();
        Setting.holders.add(new Setting.ItemHolder(ViewType.VIEW_TYPE_JPEG));
        Setting.holders.add(new Setting.ItemHolder(ViewType.VIEW_TYPE_GIF));
        Setting.holders.add(new Setting.ItemHolder(ViewType.VIEW_TYPE_MP4));
    }
}
