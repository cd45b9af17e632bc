package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** GIF frames written by GifEncoder, read back by Glide's decoder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEncoderTest {

    /** Decodes every frame of a GIF. */
    public static List<Bitmap> decodeFrames(byte[] gif) {
        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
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

    private static void assertColour(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("%08x vs %08x", expected, actual), d < 40);
    }
}
