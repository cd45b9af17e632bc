/*
 * Checks that the open-source page shows the licences for OPEN_TYPE 1 and the terms for OPEN_TYPE
 * 2, each loaded from assets into the web view under its matching title.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityOpensourceTest {
    /**
     * Builds and fully sets up a fresh page for the given type.
     */
    private ActivityOpensource open(int type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("OPEN_TYPE", type);
        return Robolectric.buildActivity(ActivityOpensource.class, intent).setup().get();
    }

    private void assertShows(ActivityOpensource page, int title, String asset) throws Exception {
        assertEquals(page.getString(title), ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the asset throws if no such file is packaged, so the check proves the loaded URL
        // points at a real asset.
        page.getAssets().open(asset).close();
    }

    @Test
    public void showsTheLicencesOrTheTermsWithTheirTitle() throws Exception {
        assertShows(open(1), R.string.opensource, "opensourcelicense.html");
        assertShows(open(2), R.string.term, "termsandprivacy.html");
    }
}
