/*
 * Tests the settings screen by clicking one choice in each row. It first checks that Setting reads
 * back every choice, including the GIF frame rate, which is read straight from the preferences. It
 * then opens a new screen and checks that the same buttons show as selected. openRows is called
 * once before the clicks and once after, and each call builds a new ActivitySetting.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.project.Setting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    /** The JPEG, GIF and MP4 rows of a newly opened settings screen. */
    private View[] openRows() {
        RecyclerView list = Robolectric.buildActivity(ActivitySetting.class).setup().get().findViewById(R.id.settingList);
        // An explicit measure and layout at 480 by 3000 px gives all three rows a laid-out view
        // holder. Without them, findViewHolderForAdapterPosition below could return null and the
        // loop would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        assertEquals(3, list.getAdapter().getItemCount());
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) rows[i] = list.findViewHolderForAdapterPosition(i).itemView;
        return rows;
    }

    @Test
    public void choicesAreKeptWhereSettingReadsThem() {
        View[] rows = openRows();
        rows[0].findViewById(R.id.res720).performClick();
        rows[1].findViewById(R.id.size540).performClick();
        rows[1].findViewById(R.id.fps20).performClick();
        rows[2].findViewById(R.id.res1080).performClick();

        assertEquals(720, Setting.getJpegSize());
        assertEquals(540, Setting.getGifSize());
        // The default 0 can never equal 20, so this fails if the frame rate was never stored under
        // gif_fps.
        assertEquals(20, Setting.prefs.getInt("gif_fps", 0));
        assertEquals(1080, Setting.getMp4Size());

        // Opened again, the screen shows the kept choices.
        rows = openRows();
        assertTrue(rows[0].findViewById(R.id.res720).isSelected());
        // Checking an unchosen button as well means a row that marks every button selected would
        // fail.
        assertFalse(rows[0].findViewById(R.id.res1024).isSelected());
        assertTrue(rows[1].findViewById(R.id.size540).isSelected());
        assertTrue(rows[1].findViewById(R.id.fps20).isSelected());
        assertTrue(rows[2].findViewById(R.id.res1080).isSelected());
    }
}
