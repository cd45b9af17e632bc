package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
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
    @Test
    public void choicesAreKeptWhereSettingReadsThem() {
        RecyclerView list = Robolectric.buildActivity(ActivitySetting.class).setup().get().findViewById(R.id.settingList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        View jpeg = list.findViewHolderForAdapterPosition(0).itemView;
        View gif = list.findViewHolderForAdapterPosition(1).itemView;
        View mp4 = list.findViewHolderForAdapterPosition(2).itemView;
        // Nothing stored yet: the getters' defaults are the selected choices.
        assertTrue(jpeg.findViewById(R.id.res1024).isSelected());
        assertTrue(gif.findViewById(R.id.fps15).isSelected());

        jpeg.findViewById(R.id.res720).performClick();
        gif.findViewById(R.id.size540).performClick();
        gif.findViewById(R.id.fps20).performClick();
        mp4.findViewById(R.id.res1080).performClick();

        assertEquals(720, Setting.getJpegSize());
        assertEquals(540, Setting.getGifSize());
        assertEquals(20, Setting.prefs.getInt("gif_fps", 0));
        assertEquals(1080, Setting.getMp4Size());
        assertTrue(gif.findViewById(R.id.size540).isSelected() && !gif.findViewById(R.id.size360).isSelected());
    }
}
