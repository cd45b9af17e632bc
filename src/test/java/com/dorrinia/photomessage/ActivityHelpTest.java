/*
 * Checks the help screen: where each row's click leads, that a click within 300 ms of the last is
 * ignored, and that the video view loops a raw resource. Each test builds a fresh activity after
 * resetting the shared debounce clock. click advances the main looper's clock before clicking, so
 * each test controls the gap since the previous click.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;
import app.filter.Constants;
import app.ui.LoopingPlayerListener;
import app.ui.ResourceIds;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpTest {
    private ActivityHelp help;

    @Before
    public void open() {
        Constants.counter = 0; // the debounce time is process-wide; each test starts a new clock
        help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
    }

    /**
     * Advances the paused main looper by afterMillis, clicks the row, then returns the next
     * started intent, or null if the click started nothing.
     */
    private Intent click(int row, long afterMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMillis));
        help.findViewById(row).performClick();
        return shadowOf(help).getNextStartedActivity();
    }

    @Test
    public void rowsGoWhereTheySay() {
        // Each click comes 300 ms after the one before, just enough to pass the debounce.
        Intent licences = click(ResourceIds.openSourceLayout, 300);
        assertEquals(ActivityOpensource.class.getName(), licences.getComponent().getClassName());
        assertEquals(1, licences.getIntExtra("OPEN_TYPE", 0));

        Intent terms = click(ResourceIds.privacyLayout, 300);
        assertEquals(ActivityOpensource.class.getName(), terms.getComponent().getClassName());
        assertEquals(2, terms.getIntExtra("OPEN_TYPE", 0));

        Intent mail = click(ResourceIds.contactLayout, 300);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void aClickWithin300msOfTheLastIsDropped() {
        click(ResourceIds.openSourceLayout, 300);
        // A click 299 ms after an accepted one starts nothing.
        assertNull(click(ResourceIds.contactLayout, 299));
    }

    @Test
    public void helpVideoLoopsFromTheRawResource() {
        VideoView video = help.findViewById(R.id.videoView);
        assertEquals("android.resource://" + help.getPackageName() + "/" + R.raw.help_video, shadowOf(video).getVideoURIString());
        assertEquals(2131492864, R.raw.help_video);
        // The prepared listener must be the single static instance, not one made per view.
        assertSame(LoopingPlayerListener.instance, shadowOf(video).getOnPreparedListener());
    }
}
