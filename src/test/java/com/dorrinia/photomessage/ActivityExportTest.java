/*
 * Drives the export screen end to end under Robolectric. setUp fixes export sizes and GIF timing
 * in the preferences, puts a one-stroke project into AppConfig and registers a pass-through AVC
 * encoder; exportFrom then clicks a SaveMediaDialog button and builds ActivityExport from the
 * intent that click starts. Outputs land in MediaStoreProvider, a media store whose rows point at
 * cache files, and the tests decode those files to check size, colour and frame timing. Video
 * passes through three shadows: HostInputSurfaceCodec gives the codec an input Surface,
 * HostSurface turns each posted frame into a 4-byte sample, and HostMuxer records sample times.
 * Background work is awaited with waitFor, which idles the main looper between checks.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.export.GifEncoderTest;
import app.export.ImageExporter;
import app.export.Mp4Exporter;
import app.export.VideoExporter;
import app.export.VideoExporter.ExportResult;
import app.util.ClickGuard;
import app.project.AppConfig;
import app.project.Project;
import app.project.Setting;
import app.project.SmoothStroke;
import app.project.Stroke;
import app.ui.ResourceIds;
import app.ui.SaveMediaDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The export screen, started from SaveMediaDialog over a project with one stroke. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ActivityExportTest.HostInputSurfaceCodec.class, ActivityExportTest.HostSurface.class, ActivityExportTest.HostMuxer.class})
public class ActivityExportTest {
    // A plain activity that shows SaveMediaDialog and records the ActivityExport intent the dialog
    // starts.
    private Activity host;
    // Set by exportFrom; tearDown uses it to end an export that is still running.
    private ActivityController<ActivityExport> controller;

    @Before
    public void setUp() {
        // Served under the authority media, so the app's media store inserts, queries and file
        // opens reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // ClickGuard is a singleton, so its last click time is reset before each test clicks.
        ClickGuard.INSTANCE.setLastClickTime(0L);
        // Sizes and GIF timing that the assertions depend on: JPEG 96 px, GIF 48 px, MP4 64 px,
        // and GIF at 10 fps with speed 2.
        Setting.prefs.edit().clear().putInt("jpeg_size", 96).putInt("gif_size", 48).putInt("mp4_size", 64)
                .putInt("gif_fps", 10).putFloat("gif_speed", 2f).commit();
        Project project = new Project();
        project.width = 100;
        project.height = 100;
        project.lastEditTime = 1_700_000_000_000L;
        // A blue pen stroke from (10, 50) to (90, 50) drawn over one second.
        SmoothStroke stroke = new SmoothStroke();
        stroke.setColor(Color.BLUE);
        stroke.setStrokeWidth(120f);
        stroke.setStrokeType(Stroke.StrokeType.StrokeTypePen);
        stroke.setDrawType(Stroke.DrawType.DrawTypeRemain);
        // 21 points, one every 50 ms, with x rising by 4 per point from 10 to 90 at y 50.
        for (int t = 0; t <= 1000; t += 50) stroke.addPoint(t, 10 + t * 0.08f, 50, 100, 100);
        stroke.setEndTime(1000);
        project.drawings.add(stroke);
        AppConfig.getInstance().setProject(project);
        host = Robolectric.setupActivity(Activity.class);
        // The codecs, the live count and the muxer times are static, so each test clears them
        // before registering its encoder.
        ShadowMediaCodec.clearCodecs();
        HostInputSurfaceCodec.live = 0;
        HostMuxer.times.clear();
        // The host's video encoder: a pass-through codec registered through Robolectric's own API.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() throws InterruptedException {
        // An export still running is cancelled and waited for, so no job outlives its test.
        if (controller == null) return;
        ActivityExport export = controller.get();
        export.onBackPressed();
        waitFor(() -> export.isFinishing() || visible(export, R.id.shareCardView));
    }

    // ---- jobs

    @Test
    public void jpegFromSaveMediaDialogDecodesAtSetSizeWithTheStrokeAndShares() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveJPEG);
        waitFor(() -> visible(export, R.id.shareCardView));

        RoundCornerProgressBar bar = export.findViewById(R.id.rpProgressBar);
        assertEquals(1f, bar.getProgress(), 0f);
        assertEquals(1f, export.findViewById(R.id.image).getAlpha(), 0f);
        // The output file behind the only media store row, decoded at the 96 px size set in setUp.
        Bitmap jpeg = BitmapFactory.decodeFile(MediaStoreProvider.only().file.getPath());
        assertEquals(96, jpeg.getWidth());
        assertEquals(96, jpeg.getHeight());
        assertBlue(jpeg.getPixel(48, 48));
        // Row 20 of the centre column is still white background, so the stroke does not reach it;
        // nearWhite allows for JPEG error.
        assertEquals(Color.WHITE, nearWhite(jpeg.getPixel(48, 20)));
        // is_pending is back at 0, so the entry was published.
        assertEquals(0, MediaStoreProvider.only().pending);

        Intent send = share(export);
        assertEquals("image/jpeg", send.getType());
        assertEquals(MediaStoreProvider.only().uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void gifFramesDecodeWithTheStrokeGrowing() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveGIF);
        waitFor(() -> visible(export, R.id.shareCardView));

        ImageView image = export.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() instanceof GifDrawable);
        List<Bitmap> frames = GifEncoderTest.decodeFrames(Files.readAllBytes(MediaStoreProvider.only().file.toPath()));
        // Frames every 1000 / 10 fps * speed 2 = 200 ms of drawing, from 0 to 1000 + 1000 ms.
        assertEquals(11, frames.size());
        assertEquals(48, frames.get(0).getWidth());
        assertEquals(48, frames.get(0).getHeight());
        int[] blue = new int[frames.size()];
        for (int i = 0; i < frames.size(); i++) blue[i] = bluePixelsOnRow(frames.get(i), 24);
        // Blue on the middle row, row 24 of 48, grows while the stroke is drawn: frames 1, 3 and 5
        // show 200, 600 and 1000 ms.
        assertTrue(blue[1] < blue[3] && blue[3] < blue[5]);
        // Frame 5 (1000 ms) equals frame 10 (2000 ms): the stroke is complete and then stays as it
        // is.
        assertTrue(blue[5] == blue[10] && blue[10] > 20);
        assertEquals("image/gif", share(export).getType());
    }

    @Test
    public void mp4GoesThroughTheHostEncoderIntoTheMuxer() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveMPEG);
        waitFor(() -> visible(export, R.id.shareCardView));

        // One sample per rendered frame (0, 33, ... 1980 ms): the stroke's width on the middle row.
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(MediaStoreProvider.only().file.toPath()));
        // 61 samples of 4 bytes each.
        assertEquals(4 * 61, samples.capacity());
        assertEquals(0, samples.getInt(0));
        // Sample 0 has no blue; the width grows from sample 10 to sample 20 and is the same at 40
        // and 60.
        assertTrue(samples.getInt(4 * 10) < samples.getInt(4 * 20));
        assertTrue(samples.getInt(4 * 20) < samples.getInt(4 * 40) && samples.getInt(4 * 40) == samples.getInt(4 * 60));
        // Stamped at 30 fps; the one codec and the entry's descriptor are released.
        assertEquals(1_000_000L, (long) HostMuxer.times.get(30));
        assertEquals(0, HostInputSurfaceCodec.live);
        // The descriptor that openFile handed out is closed once the export ends.
        assertFalse(MediaStoreProvider.opened.getFileDescriptor().valid());
        assertEquals(View.VISIBLE, export.findViewById(R.id.video).getVisibility());
        Intent send = share(export);
        assertEquals("video/mp4", send.getType());
        assertEquals(MediaStoreProvider.only().uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancelDeletesThePartialOutputAndLeaves() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveJPEG);
        // Waits until more than a tenth of the work is done, then advances the main looper clock
        // 400 ms before cancelling.
        waitFor(() -> ((RoundCornerProgressBar) export.findViewById(R.id.rpProgressBar)).getProgress() > 0.1f);
        idleFor(400);
        export.findViewById(R.id.cancelLayout).performClick();
        waitFor(export::isFinishing);
        // No rows are left: the unfinished entry and its file were deleted.
        assertTrue(MediaStoreProvider.rows.isEmpty());
    }

    @Test
    public void aCodecErrorFailsTheVideoExportAndLeaves() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveMPEG);
        waitFor(() -> ((RoundCornerProgressBar) export.findViewById(R.id.rpProgressBar)).getProgress() > 0f);
        // Reads the callback and MediaCodec that ShadowMediaCodec holds for the most recent codec,
        // and reports a codec error through that callback.
        MediaCodec.Callback callback = ReflectionHelpers.getField(HostInputSurfaceCodec.last, "callback");
        callback.onError(ReflectionHelpers.getField(HostInputSurfaceCodec.last, "realCodec"),
                ReflectionHelpers.callConstructor(MediaCodec.CodecException.class, ClassParameter.from(int.class, 0),
                        ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "error")));
        // A failed video export finishes the screen and removes its entry.
        waitFor(export::isFinishing);
        assertTrue(MediaStoreProvider.rows.isEmpty());
    }

    @Test
    public void comingBackDuringAnExportKeepsThatExport() throws Exception {
        ActivityExport export = exportFrom(ResourceIds.saveJPEG);
        // Takes the activity through pause, stop, restart and resume mid-export; the same export
        // then completes.
        controller.pause().stop().restart().resume();
        waitFor(() -> visible(export, R.id.shareCardView));
        assertEquals(0, MediaStoreProvider.only().pending);
    }

    @Test
    public void exportersStartedAgainAfterACancelExportAgain() throws Exception {
        List<ExportResult> results = new ArrayList<>();
        VideoExporter.ExportListener listener = new VideoExporter.ExportListener() {
            @Override public void onProgress(float progress) {}

            @Override public void onFinished(ExportResult result) {
                results.add(result);
            }
        };
        Project project = AppConfig.getInstance().project;
        Bitmap mark = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A full disk: no JPEG byte can be written.
        OutputStream full = new OutputStream() {
            @Override public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        };
        FileDescriptor mp4 = new FileOutputStream(File.createTempFile("export", ".mp4")).getFD();
        // The ImageExporter writes to a stream that throws on every byte, and the Mp4Exporter
        // writes to a temporary file.
        for (VideoExporter exporter : new VideoExporter[] {new ImageExporter(project, 32, 32, 2, 0, full, mark, 0L, listener),
                new Mp4Exporter(project, 64, 64, 30, 1 << 20, mp4, mark, listener)}) {
            exporter.start();
            exporter.cancel();
            // Each exporter reports twice: the cancel leaves an odd count, and the second start
            // makes it even.
            waitFor(() -> results.size() % 2 == 1);
            Thread.sleep(300); // the job ends just after it reports
            exporter.start();
            waitFor(() -> results.size() % 2 == 0);
        }
        // After a cancel, a restart runs again: the JPEG job then fails on the full stream and the
        // MP4 job succeeds.
        assertEquals(Arrays.asList(ExportResult.RESULT_CANCEL, ExportResult.RESULT_FAIL,
                ExportResult.RESULT_CANCEL, ExportResult.RESULT_SUCCESS), results);
    }

    @Test
    public void anEarlierOutputOfTheSameNameIsShownWithoutExporting() throws Exception {
        ActivityExport first = exportFrom(ResourceIds.saveJPEG);
        waitFor(() -> visible(first, R.id.shareCardView));
        ActivityExport again = exportFrom(ResourceIds.saveJPEG);
        // The second screen shows the share card at once, with no new row.
        assertTrue(visible(again, R.id.shareCardView));
        assertEquals(1, MediaStoreProvider.rows.size());
        Uri shown = share(again).getParcelableExtra(Intent.EXTRA_STREAM);
        // Its share Uri points at the row the first export made.
        assertEquals(MediaStoreProvider.only().id, ContentUris.parseId(shown));
    }

    @Test
    public void interstitialForNonPremiumUserGoesThroughTheStandIn() {
        // With enabled false, the export screen builds an interstitial ad and its request.
        AppConfig.getInstance().enabled = false;
        ActivityExport export = exportFrom(ResourceIds.saveJPEG);
        // Reads private fields for the ad object and its request, then checks the AdMob network
        // extras: content rating G and npa 1.
        Object ad = ReflectionHelpers.getField(export, "mInterstitialAd");
        AdRequest request = ReflectionHelpers.getField(ad, "request");
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("G", extras.getString("max_ad_content_rating"));
        assertEquals("1", extras.getString("npa"));
    }

    // ---- helpers

    private ActivityExport exportFrom(int button) {
        // The dialog is shown over host; clicking an export button closes it and has host start
        // ActivityExport, and that intent builds the activity under test.
        SaveMediaDialog dialog = new SaveMediaDialog(host, 1000L);
        dialog.show();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ActivityExport.class, intent).setup();
        return controller.get();
    }

    private static Intent share(ActivityExport export) {
        // Advances the main looper 400 ms before clicking share.
        idleFor(400);
        export.findViewById(R.id.shareLayout).performClick();
        Intent chooser = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, which carries the MIME type and the stream
        // Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 s, idling the main looper each round so that results posted by
        // background jobs run; a timeout fails the test.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static int bluePixelsOnRow(Bitmap frame, int y) {
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            int c = frame.getPixel(x, y);
            // Strong blue with little red, which counts stroke pixels but not white background.
            if (Color.blue(c) > 150 && Color.red(c) < 100) n++;
        }
        return n;
    }

    private static void assertBlue(int c) {
        assertTrue(Integer.toHexString(c), Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60);
    }

    private static int nearWhite(int c) {
        // Maps any near-white pixel to exact WHITE, so the assertion passes despite JPEG noise and
        // shows the raw colour when it fails.
        return Color.red(c) > 240 && Color.green(c) > 240 && Color.blue(c) > 240 ? Color.WHITE : c;
    }

    /**
     * Robolectric's MediaCodec has no input surface (createInputSurface and signalEndOfInputStream are
     * native there, and its Surface draws nowhere). This one gives a Surface whose posted frames reach
     * the registered encoder as 4-byte samples: the number of blue pixels on the frame's middle row.
     * The end of stream is queued as an empty buffer.
     */
    @Implements(MediaCodec.class)
    public static class HostInputSurfaceCodec extends ShadowMediaCodec {
        /**
         * Codecs made and not yet released; 0 after a finished export.
         */
        static int live;
        /**
         * The most recently made codec, used by the error test.
         */
        static HostInputSurfaceCodec last;
        @RealObject private MediaCodec codec;

        {
            // The instance initializer counts each shadowed codec as it is made.
            live++;
            last = this;
        }

        @Implementation
        protected void native_release() {
            live--;
        }

        @Implementation
        protected Surface createInputSurface() {
            Surface surface = new Surface();
            // The frame bitmap takes its width and height from the codec's input format.
            MediaFormat format = codec.getInputFormat();
            HostSurface frames = Shadow.extract(surface);
            frames.frame = Bitmap.createBitmap(format.getInteger(MediaFormat.KEY_WIDTH),
                    format.getInteger(MediaFormat.KEY_HEIGHT), Bitmap.Config.ARGB_8888);
            // Linking the Surface's shadow to this codec switches that Surface from real behaviour
            // to drawing into the frame bitmap.
            frames.codec = this;
            return surface;
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // End of stream is an empty buffer flagged BUFFER_FLAG_END_OF_STREAM.
            queue(ByteBuffer.allocate(0), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        /**
         * Takes the first free input buffer index from ShadowMediaCodec's private list, copies the
         * data in and queues it with its capacity as the size; synchronized so that two calls
         * cannot take the same index.
         */
        synchronized void queue(ByteBuffer data, int flags) {
            List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
            int index = free.get(0);
            codec.getInputBuffer(index).put(data);
            codec.queueInputBuffer(index, 0, data.capacity(), 0, flags);
        }
    }

    /** Surfaces made by HostInputSurfaceCodec draw into a bitmap whose posted frames go to that encoder. */
    @Implements(Surface.class)
    public static class HostSurface {
        @RealObject private Surface surface;
        Bitmap frame;
        HostInputSurfaceCodec codec;
        private boolean released;

        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            // Surfaces not made by createInputSurface (codec null) keep their real behaviour
            // through the @Direct reflector.
            return codec == null ? reflector(Real.class, surface).lockCanvas(dirty) : new Canvas(frame);
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            if (codec == null) {
                reflector(Real.class, surface).unlockCanvasAndPost(canvas);
                return;
            }
            // putInt at index 0 leaves the position at 0, so all 4 bytes are copied and queued.
            codec.queue(ByteBuffer.allocate(4).putInt(0, bluePixelsOnRow(frame, frame.getHeight() / 2)), 0);
        }

        @Implementation
        protected boolean isValid() {
            return codec == null ? reflector(Real.class, surface).isValid() : !released;
        }

        @Implementation
        protected void release() {
            if (codec == null) reflector(Real.class, surface).release();
            // released is set in both cases, though only codec surfaces read it.
            released = true;
        }

        @ForType(Surface.class)
        interface Real {
            @Direct Canvas lockCanvas(Rect dirty);

            @Direct void unlockCanvasAndPost(Canvas canvas);

            @Direct boolean isValid();

            @Direct void release();
        }
    }

    /** Records each sample's time and, as a device does, writes through its own copy of the descriptor. */
    @Implements(MediaMuxer.class)
    public static class HostMuxer extends ShadowMediaMuxer {
        static final List<Long> times = new ArrayList<>();

        @Implementation
        protected static long nativeSetup(FileDescriptor fd, int format) throws IOException {
            // Reads the int from FileDescriptor's private fd field; opening /proc/self/fd/n gives
            // a second descriptor on the same file, in append mode.
            int n = ReflectionHelpers.getField(fd, "fd");
            return ShadowMediaMuxer.nativeSetup(new FileOutputStream("/proc/self/fd/" + n, true).getFD(), format);
        }

        @Implementation
        protected static void nativeWriteSampleData(long muxer, int track, ByteBuffer data, int offset, int size, long timeUs, int flags) {
            // Recorded before the shadow muxer writes the sample.
            times.add(timeUs);
            ShadowMediaMuxer.nativeWriteSampleData(muxer, track, data, offset, size, timeUs, flags);
        }
    }

    /** The media store's images and videos, kept in files of the test's own cache. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the tests can read what the provider stored; onCreate clears it, and
         * setupContentProvider runs in each test's setUp.
         */
        static final List<Row> rows = new ArrayList<>();
        /**
         * The last descriptor that openFile returned.
         */
        static ParcelFileDescriptor opened;

        static class Row {
            long id;
            Uri uri;
            String name;
            File file;
            int pending;
        }

        static Row only() {
            assertEquals(1, rows.size());
            return rows.get(0);
        }

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        private static String collection(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_display_name"});
            for (Row row : rows) {
                // Matches only published rows of the same collection whose display name equals the
                // first selection argument; the projection, the selection text and the sort are
                // ignored.
                if (row.pending == 0 && collection(row.uri).equals(collection(uri)) && args != null && row.name.equals(args[0])) {
                    cursor.addRow(new Object[] {row.id, row.name});
                    // Each match also gets a stream registered under the queried collection Uri
                    // plus its id.
                    readable(ContentUris.withAppendedId(uri, row.id), row.file);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Row row = new Row();
            // Ids count from 1 by list size: the first insert gets id 1 and file media-1.
            row.id = rows.size() + 1;
            row.uri = ContentUris.withAppendedId(uri, row.id);
            row.name = values.getAsString("_display_name");
            row.pending = values.getAsInteger("is_pending");
            row.file = new File(getContext().getCacheDir(), "media-" + row.id);
            rows.add(row);
            readable(row.uri, row.file);
            return row.uri;
        }

        // Robolectric's resolver reads only registered streams (Glide's preview reads this way).
        private void readable(Uri uri, File file) {
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        private static Row find(Uri uri) {
            // Matches on the Uri's trailing id; returns null when no row has it.
            for (Row row : rows) if (row.id == ContentUris.parseId(uri)) return row;
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            find(uri).pending = values.getAsInteger("is_pending");
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            Row row = find(uri);
            row.file.delete();
            rows.remove(row);
            return 1;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the row's file in the given mode and keeps the descriptor for the MP4 test's
            // check.
            return opened = ParcelFileDescriptor.open(find(uri).file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
