/*
 * Checks that GIFs written by GifEncoder, and the animated thumbnail GifThumbnail writes to the
 * cache, decode with Glide's decoder to the expected frame count, size and colours. decodeFrames
 * parses the header and then steps through every frame. The first test encodes three hand-made
 * frames. The second renders a project on a separate thread while the main looper is idled until
 * the output path comes back. Colours are compared with a tolerance because a GIF palette can
 * shift them.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import android.os.Looper;

import app.project.Project;
import app.project.Setting;
import app.project.SmoothStroke;
import app.project.Stroke;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** GIF frames written by GifEncoder (exports and gallery thumbnails), read back by Glide's decoder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEncoderTest {

    /** Decodes every frame of a GIF. */
    public static List<Bitmap> decodeFrames(byte[] gif) {
        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
        // The provider allocates fresh bitmaps and arrays and pools nothing, so its release
        // methods have nothing to do.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            public Bitmap obtain(int w, int h, Bitmap.Config config) { return Bitmap.createBitmap(w, h, config); }
            public void release(Bitmap bitmap) { }
            public byte[] obtainByteArray(int size) { return new byte[size]; }
            public void release(byte[] bytes) { }
            public int[] obtainIntArray(int size) { return new int[size]; }
            public void release(int[] array) { }
        }, header, ByteBuffer.wrap(gif));
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance comes before each getNextFrame because the decoder starts before the first
            // frame.
            decoder.advance();
            frames.add(decoder.getNextFrame());
        }
        return frames;
    }

    @Test
    public void framesKeepSizeAndColours() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder();
        encoder.delay = 7;
        encoder.repeat = 0;
        encoder.quality = 8;
        encoder.start(out);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int colour : colours) {
            Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            // a gradient and a solid square, so the palette has more than the test colour
            for (int x = 0; x < 40; x++) frame.setPixel(x, 0, Color.rgb(x * 6, 255 - x * 6, 128));
            // The 10 by 10 square covers x and y from 10 to 19, so the sample at (15, 15) lies
            // inside it and the one at (30, 25) stays white.
            for (int x = 10; x < 20; x++) for (int y = 10; y < 20; y++) frame.setPixel(x, y, colour);
            assertTrue(encoder.addFrame(frame));
        }
        assertTrue(encoder.finish());

        byte[] gif = out.toByteArray();
        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
        assertEquals(GifDecoder.STATUS_OK, header.getStatus());
        assertEquals(3, header.getNumFrames());
        List<Bitmap> frames = decodeFrames(gif);
        assertEquals(3, frames.size());
        for (int i = 0; i < 3; i++) {
            Bitmap frame = frames.get(i);
            assertEquals(40, frame.getWidth());
            assertEquals(30, frame.getHeight());
            assertColour(colours[i], frame.getPixel(15, 15));
            assertColour(Color.WHITE, frame.getPixel(30, 25));
        }
    }

    @Test
    public void gifThumbnailOfAProjectIsAnAnimatedGifInTheCache() throws Exception {
        Project project = new Project();
        project.width = 100;
        project.height = 100;
        SmoothStroke stroke = new SmoothStroke();
        stroke.setStrokeWidth(400f);
        stroke.setStrokeType(Stroke.StrokeType.StrokeTypePen);
        stroke.setDrawType(Stroke.DrawType.DrawTypeRemain);
        // Eleven points at t = 0, 100, up to 1000; x runs from 10 to 90 (10 + 1000 × 0.08) along y
        // = 50.
        for (int t = 0; t <= 1000; t += 100) stroke.addPoint(t, 10 + t * 0.08f, 50, 100, 100);
        project.drawings.add(stroke);
        String[] path = new String[1];
        // The cache directory is created first so the thumbnail file can be written into it.
        new File(Setting.gifCacheDir).mkdirs();
        // make is a suspend function, so runBlocking runs it on its own thread while this thread
        // keeps idling the main looper for any work it posts there.
        new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                        GifThumbnail.INSTANCE.make(project, 32, 32, 5, 1000, p -> { path[0] = p; return Unit.INSTANCE; }, done));
            } catch (InterruptedException e) {
                path[0] = e.toString();
            }
        }).start();
        long end = System.currentTimeMillis() + 20_000;
        while (path[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(project.gifFile().getAbsolutePath(), path[0]);
        // (1000 ms of drawing + 1000) / 5 fps: a frame every 400 ms, 0 to 2000.
        List<Bitmap> frames = decodeFrames(Files.readAllBytes(project.gifFile().toPath()));
        assertEquals(6, frames.size());
        assertEquals(32, frames.get(0).getWidth());
        // ORing with 0x0f0f0f sets the low four bits of each channel, so any pixel with every
        // channel at least 0xF0 becomes exactly white. The check therefore accepts near-white, and
        // the stroke has not yet reached this spot in frame 0.
        assertEquals(Color.WHITE, frames.get(0).getPixel(28, 16) | 0x0f0f0f);
        // If scaled in proportion, (28, 16) on the 32-pixel frame is about (87.5, 50) on the
        // 100-pixel canvas, close to where the stroke ends at x = 90, so by the last frame it is
        // covered.
        assertTrue(Color.red(frames.get(5).getPixel(28, 16)) > 200 && Color.green(frames.get(5).getPixel(28, 16)) < 60);
    }

    private static void assertColour(int expected, int actual) {
        // The distance is the sum of absolute red, green and blue differences, with alpha ignored.
        // For example, red against (240, 10, 5) gives 15 + 10 + 5 = 30, which is under 40 and
        // passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("%08x vs %08x", expected, actual), d < 40);
    }
}
