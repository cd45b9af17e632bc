/*
 * Checks with Robolectric that Glide, given the application context, returns the app's own request
 * manager and request builder, and that a load by path goes through them to a decoded drawable.
 * The test writes a 3×2 PNG to the cache directory, submits a load of its path, and polls the
 * future target while idling the main looper.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestManagerTest {

    @Test
    public void glideHandsOutImageRequestsAndLoadsAPathThroughThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Glide.with on the application context; the assertions check that the manager, and the
        // builder its load returns, are the app's subclasses.
        RequestManager manager = Glide.with(context);
        assertTrue(manager instanceof ImageRequestManager);
        RequestBuilder<Drawable> request = manager.load(file.getPath());
        assertTrue(request instanceof ImageRequestBuilder);
        FutureTarget<Drawable> target = request.submit();
        // Polls at most 100 × 20 ms, about 2 s, idling the main looper each round so results
        // posted to it are delivered; get() below then returns, or waits if the load is still
        // running.
        for (int i = 0; i < 100 && !target.isDone(); i++) { // Glide decodes off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 3 is the width the PNG was written with.
        assertEquals(3, target.get().getIntrinsicWidth());
    }
}
