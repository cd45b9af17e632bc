/*
 * Round-trips Project objects through their encoded message files and checks what survives. stroke
 * builds strokes whose every setting depends on the type's ordinal, sample fills a project, and
 * save writes it into Setting.projectDir; the tests then decode the raw message, load it back
 * through loadFromFile or fromBytes, or run the main screen's loader over the directory. The last
 * two tests build messages by hand to check the defaults for an unknown stroke type and an absent
 * background, and that fields outside this version survive decoding and re-encoding.
 */
package app.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.drawing.DrawingInfo;
import app.export.ProjectLoader;
import app.export.StartLocalLoaderKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Project files: save, load, copy and the main screen's list, through the Wire messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectFileTest {

    /** A stroke as DrawView makes one: class by the type's ordinal, then its settings and timed points. */
    private static Stroke stroke(Stroke.StrokeType type) {
        int n = type.ordinal();
        // Ordinals 4, 5 and 6 make a DotStroke, ParticleStroke and PathStroke, and any other
        // ordinal makes a SmoothStroke, so index 5 of sample's list is a ParticleStroke.
        Stroke s = n == 4 ? new DotStroke() : n == 5 ? new ParticleStroke() : n == 6 ? new PathStroke() : new SmoothStroke();
        // Each setting is derived from the ordinal so the strokes differ: ordinal 3 gives rgb(30,
        // 200, 30), alpha 197 and width 9.
        s.setColor(Color.rgb(10 * n, 200, 30));
        s.setAlpha(200 - n);
        s.setStrokeWidth(6 + n);
        s.setStrokeType(type);
        // The draw type cycles over the first three values, and time lock is on for even ordinals.
        s.setDrawType(Stroke.DrawType.values()[n % 3]);
        s.setTimeLock(n % 2 == 0);
        for (int i = 0; i < 3; i++) {
            // Three points 10 ms apart, starting at 100 × ordinal: ordinal 2 has times 200, 210
            // and 220, and end time 230 below.
            s.addPoint(100L * n + 10 * i, 50 + 10 * i, 40 + 5 * i, 400, 300);
        }
        s.setEndTime(100L * n + 30);
        return s;
    }

    /**
     * With full false only size and edit time are set, enough for the list test; with full true
     * every stored field is set, plus a red 20×10 photo and one stroke per type, seven in all.
     */
    private static Project sample(long lastEdit, boolean full) {
        Project p = new Project();
        p.width = 40;
        p.height = 30;
        p.lastEditTime = lastEdit;
        if (full) {
            p.backgroundColor = Color.BLUE;
            p.offsetX = 3.5f;
            p.offsetY = -2f;
            p.scale = 1.25f;
            p.rotation = 90f;
            p.filter = 7;
            p.duration = 15000;
            p.createTime = 1600000000000L;
            p.version = 2;
            p.projectId = UUID.randomUUID();
            p.sourceBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
            p.sourceBitmap.eraseColor(Color.RED);
            for (Stroke.StrokeType type : Stroke.StrokeType.values()) {
                p.drawings.add(stroke(type));
            }
        }
        return p;
    }

    /** Writes the project as ActivityEdit's back does: the encoded message in Setting.projectDir, named by its id. */
    private static File save(Project p) throws Exception {
        // The file name is the project's id, so saving the same project again overwrites its file.
        File file = new File(Setting.projectDir, p.id.toString());
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(app.drawing.Project.ADAPTER.encode(p.toMessage()));
        }
        return file;
    }

    @Test
    public void saveWritesEveryPartOfTheProject() throws Exception {
        Project p = sample(1600000001000L, true);
        File file = save(p);

        // Decodes the raw message to check the stored fields directly, without going through
        // Project.
        app.drawing.Project m = app.drawing.Project.ADAPTER.decode(java.nio.file.Files.readAllBytes(file.toPath()));
        assertEquals(7, m.drawings.size());
        assertNotNull(m.bitmap);
        assertNotNull(m.thumbnail);
        assertEquals((Integer) Color.BLUE, m.background);
        assertEquals((Float) 90f, m.rotate);
        // The edit time is stored as its decimal string.
        assertEquals("1600000001000", m.lastEdit);
        // msbUUID carries the id's most significant 64 bits.
        assertEquals((Long) p.id.getMostSignificantBits(), m.msbUUID);
    }

    @Test
    public void loadGivesTheSameProjectBack() throws Exception {
        Project p = sample(1600000001000L, true);
        File file = save(p);

        Project q = new Project();
        q.loadFromFile(file);
        assertEquals(p.id, q.id);
        assertEquals(p.projectId, q.projectId);
        assertEquals(p.version, q.version);
        assertEquals(p.width, q.width);
        assertEquals(p.height, q.height);
        assertEquals(p.backgroundColor, q.backgroundColor);
        assertEquals(p.offsetX, q.offsetX, 0f);
        assertEquals(p.offsetY, q.offsetY, 0f);
        assertEquals(p.scale, q.scale, 0f);
        assertEquals(p.rotation, q.rotation, 0f);
        assertEquals(p.filter, q.filter);
        assertEquals(15000, q.duration);
        assertEquals(p.createTime, q.createTime);
        assertEquals(p.lastEditTime, q.lastEditTime);
        // The photo is decoded from the loaded bytes at its saved 20 px width.
        Bitmap photo = q.decodeBitmap();
        assertEquals(20, photo.getWidth());
        int pixel = photo.getPixel(10, 5); // JPEG, so nearly the red it was
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 15);
        assertEquals(7, q.drawings.size());
        for (int i = 0; i < 7; i++) {
            Stroke a = p.drawings.get(i), b = q.drawings.get(i);
            assertEquals(a.getClass(), b.getClass());
            assertEquals(a.getStrokeType(), b.getStrokeType());
            // toProto carries every field the strokes draw with: times, colour, alpha, width, draw type,
            // time lock and each point's place, time, angle, size, colour and alpha.
            assertEquals(a.toProto(), b.toProto());
        }
        // Index 5 is the ParticleStroke; its first point comes back with a size and an alpha above
        // zero.
        ParticleStroke star = (ParticleStroke) q.drawings.get(5);
        assertTrue(star.points.get(0).size > 0 && star.points.get(0).alpha > 0);
    }

    @Test
    public void copyOfALoadedProjectKeepsItsPicture() throws Exception {
        Project loaded = new Project();
        loaded.loadFromFile(save(sample(1L, true)));

        Project copy = new Project();
        // Copies through toBytes and fromBytes with no file in between; the photo bytes come
        // across unchanged and still decode.
        copy.fromBytes(loaded.toBytes());
        assertArrayEquals(loaded.bitmapBytes, copy.bitmapBytes);
        assertEquals(20, copy.decodeBitmap().getWidth());
    }

    @Test
    public void mainScreenLoaderListsProjectsNewestFirst() throws Exception {
        // Empties the project directory so that the list holds only these three saves.
        for (File f : new File(Setting.projectDir).listFiles()) {
            f.delete();
        }
        // Saved out of order, so only the loader's sort can put them newest first.
        Project old = sample(1000L, false), newest = sample(3000L, false), middle = sample(2000L, false);
        for (Project p : new Project[]{old, newest, middle}) {
            save(p);
        }
        List<List<Project>> got = new ArrayList<>();
        StartLocalLoaderKt.startLocal(new ProjectLoader(Setting.projectDir, got::add));
        // Polls up to 250 × 20 ms for the loader's callback, idling the main looper so that its
        // result is delivered.
        for (int i = 0; i < 250 && got.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Project> list = got.get(0);
        // Four entries for three files: the first is a project marked dirty, ahead of the saved
        // ones ordered by edit time.
        assertEquals(4, list.size());
        assertTrue(list.get(0).dirty);
        assertEquals(newest.id, list.get(1).id);
        assertEquals(middle.id, list.get(2).id);
        assertEquals(old.id, list.get(3).id);
        // A loaded entry's title is the absolute path of its file.
        assertEquals(new File(Setting.projectDir, old.id.toString()).getAbsolutePath(), list.get(3).title);
    }

    @Test
    public void unknownStrokeTypeLoadsAsPenAndMissingBackgroundAsWhite() {
        DrawingInfo.DrawingInfoBuilder d = new DrawingInfo.DrawingInfoBuilder();
        d.start = 0;
        d.end = 5;
        d.color = 1;
        d.alpha = 2;
        d.strokeWidth = 3;
        // 99 matches no stroke type.
        d.strokeType = 99;
        app.drawing.Project.Builder b = new app.drawing.Project.Builder();
        // No background is set, and msbUUID is the only id field given.
        b.width = b.height = b.filter = b.duration = 1;
        b.offsetX = b.offsetY = b.rotate = b.scale = 1f;
        b.createTime = b.lastEdit = "0";
        b.msbUUID = 7L;
        b.drawings.add(d.build());

        Project q = new Project();
        UUID before = q.id;
        // Set to black beforehand, so the -1 (opaque white) must come from loading.
        q.backgroundColor = Color.BLACK;
        q.fromBytes(app.drawing.Project.ADAPTER.encode(b.build()));
        assertEquals(-1, q.backgroundColor);
        // Only one half of the id is stored: the project keeps its own.
        assertEquals(before, q.id);
        SmoothStroke pen = (SmoothStroke) q.drawings.get(0);
        assertEquals(Stroke.StrokeType.StrokeTypePen, pen.strokeType);
        assertEquals(3f, pen.width, 0f);
    }

    @Test
    public void fieldsOfALaterVersionPassThroughUnchanged() throws Exception {
        app.drawing.Project.Builder b = new app.drawing.Project.Builder();
        // Only the version is set.
        b.version = 3;
        byte[] known = app.drawing.Project.ADAPTER.encode(b.build());
        // A stroke (tag 14) holding a field of tag 11, then a field of tag 20: neither is in this version.
        byte[] extra = {0x72, 2, 0x58, 1, (byte) 0xA0, 1, 7};
        // The unknown fields are appended after the encoded known message.
        byte[] bytes = java.util.Arrays.copyOf(known, known.length + extra.length);
        System.arraycopy(extra, 0, bytes, known.length, extra.length);

        app.drawing.Project m = app.drawing.Project.ADAPTER.decode(bytes);
        assertEquals((Integer) 3, m.version);
        assertEquals(1, m.drawings.size());
        // Re-encoding yields exactly the input bytes, so the fields unknown to this version are
        // kept.
        assertArrayEquals(bytes, app.drawing.Project.ADAPTER.encode(m));
    }
}
