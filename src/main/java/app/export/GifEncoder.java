package app.export;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF89a: start(), addFrame() per frame, finish(). Each frame gets its own
 * 256-colour palette from ColorQuantizer (the first one is the global table) and LzwEncoder
 * compresses its indexed pixels.
 */
public class GifEncoder {
    /** Display time of each frame in 1/100 s. */
    public int delay = 0;
    /** Loop count for the NETSCAPE2.0 block: 0 loops forever, -1 writes no block (play once). */
    public int repeat = -1;
    /** Sample step of the colour quantiser: 1 looks at every pixel, larger is faster. */
    public int quality = 10;

    protected int width;
    protected int height;
    protected OutputStream out;
    protected boolean started = false;
    protected boolean firstFrame = true;
    protected byte[] pixels;
    protected byte[] indexedPixels;
    protected byte[] colorTab;
    protected int colorDepth;
    protected int palSize = 7;

    public boolean start(OutputStream os) {
        if (os == null) return false;
        out = os;
        firstFrame = true;
        try {
            writeString("GIF89a");
        } catch (IOException e) {
            return false;
        }
        return started = true;
    }

    /** Adds a frame; the first frame sets the size of the image, later ones are scaled to it. */
    public boolean addFrame(Bitmap frame) {
        if (frame == null || !started) return false;
        try {
            if (firstFrame) {
                width = frame.getWidth();
                height = frame.getHeight();
            }
            getImagePixels(frame);
            analyzePixels();
            if (firstFrame) {
                writeLogicalScreenDescriptor();
                writePalette();
                if (repeat >= 0) writeNetscapeExt();
            }
            writeGraphicControlExt();
            writeImageDescriptor();
            if (!firstFrame) writePalette();
            new LzwEncoder(width, height, indexedPixels, colorDepth).encode(out);
            firstFrame = false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /** Writes the trailer and flushes; the stream stays open for the caller. */
    public boolean finish() {
        if (!started) return false;
        started = false;
        try {
            out.write(0x3b);
            out.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    // ARGB pixels to BGR bytes, the order ColorQuantizer works in.
    protected void getImagePixels(Bitmap frame) {
        Bitmap image = frame;
        if (frame.getWidth() != width || frame.getHeight() != height) {
            image = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        int[] argb = new int[width * height];
        image.getPixels(argb, 0, width, 0, 0, width, height);
        pixels = new byte[argb.length * 3];
        int k = 0;
        for (int c : argb) {
            pixels[k++] = (byte) c;
            pixels[k++] = (byte) (c >> 8);
            pixels[k++] = (byte) (c >> 16);
        }
    }

    protected void analyzePixels() {
        int nPix = pixels.length / 3;
        indexedPixels = new byte[nPix];
        ColorQuantizer quantizer = new ColorQuantizer(pixels, pixels.length, quality);
        colorTab = quantizer.process();
        // The palette comes out as BGR; the file wants RGB.
        for (int i = 0; i < colorTab.length; i += 3) {
            byte b = colorTab[i];
            colorTab[i] = colorTab[i + 2];
            colorTab[i + 2] = b;
        }
        int k = 0;
        for (int i = 0; i < nPix; i++) {
            int index = quantizer.map(pixels[k] & 0xff, pixels[k + 1] & 0xff, pixels[k + 2] & 0xff);
            k += 3;
            indexedPixels[i] = (byte) index;
        }
        pixels = null;
        colorDepth = 8;
        palSize = 7;
    }

    protected void writeLogicalScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // Global colour table of 2^(palSize+1) entries, colour resolution 8 bits.
        out.write(0x80 | 0x70 | palSize);
        out.write(0); // background colour index
        out.write(0); // pixel aspect ratio
    }

    protected void writeNetscapeExt() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    protected void writeGraphicControlExt() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(0); // no disposal method, no transparency
        writeShort(delay);
        out.write(0); // transparent colour index (unused)
        out.write(0);
    }

    protected void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        // The first frame uses the global table, later frames a local one of the same size.
        out.write(firstFrame ? 0 : 0x80 | palSize);
    }

    protected void writePalette() throws IOException {
        out.write(colorTab, 0, colorTab.length);
        for (int i = colorTab.length; i < 3 * 256; i++) out.write(0);
    }

    protected void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    protected void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) out.write((byte) s.charAt(i));
    }
}
