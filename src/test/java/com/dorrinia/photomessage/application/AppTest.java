/*
 * Checks that the application's start-up prepares Setting: the preferences, the project and
 * drawing folders, the gif cache path, and the three holder types in JPEG, GIF and MP4 order. The
 * gif cache folder is made asynchronously, so the test polls for it before asserting. It then
 * shows that the JPEG size falls back to a default and reads back a stored value.
 */
package com.dorrinia.photomessage.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.project.Setting;
import app.ui.ViewType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpSetting() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        assertNotNull(Setting.prefs);
        assertTrue(Setting.projectDir.endsWith("/project/") && new File(Setting.projectDir).isDirectory());
        assertTrue(Setting.drawingDir.endsWith("/drawing/") && new File(Setting.drawingDir).isDirectory());
        assertTrue(Setting.gifCacheDir.endsWith("/.gif/"));
        assertEquals(3, Setting.holders.size());
        assertEquals(ViewType.VIEW_TYPE_JPEG, Setting.holders.get(0).type);
        assertEquals(ViewType.VIEW_TYPE_GIF, Setting.holders.get(1).type);
        assertEquals(ViewType.VIEW_TYPE_MP4, Setting.holders.get(2).type);

        // The gif cache folder is made by ResetGifCacheCoroutine on the IO dispatcher.
        File gifCache = new File(Setting.gifCacheDir);
        // Polls at most 100 times at 20 ms, about two seconds, before the assertion reports a
        // missing folder.
        for (int i = 0; i < 100 && !gifCache.isDirectory(); i++) {
            Thread.sleep(20);
        }
        assertTrue(gifCache.isDirectory());

        // Sizes come from the stored preferences, with defaults when nothing is stored.
        assertEquals(1024, Setting.getJpegSize());
        // Storing 720 and reading it back shows the getter returns the stored value and not only
        // the default 1024.
        Setting.setJpegSize(720);
        assertEquals(720, Setting.getJpegSize());
    }
}
