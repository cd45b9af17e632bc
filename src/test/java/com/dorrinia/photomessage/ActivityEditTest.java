/*
 * Drives ActivityEdit under Robolectric as a user would. open builds the activity from an intent
 * whose EDIT_TYPE and data choose what it starts on, and click and touch send real clicks and
 * motion events. The popup, dialog and colour picker helpers reach views the activity shows. setUp
 * serves a red PNG behind a content Uri, puts a new Project into the AppConfig singleton and
 * clears the preferences, so each test starts from the same state. Drawn results are checked by
 * rendering the DrawView to a bitmap and counting bluish pixels in horizontal bands, one band per
 * brush type.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.gallery.GalleryProjectSection;
import app.project.AppConfig;
import app.project.Project;
import app.project.Setting;
import app.project.Stroke;
import app.ui.SaveMediaDialog;

import com.dorrinia.photomessage.module.BorderConstraintLayout;
import com.dorrinia.photomessage.module.CircleView;
import com.dorrinia.photomessage.module.DrawView;
import com.dorrinia.photomessage.module.FluidSlider;
import com.dorrinia.photomessage.module.StrokeView;
import com.flask.colorpicker.ColorPickerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor: ActivityEdit with its DrawView canvas, through the app's own clicks and touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class ActivityEditTest {
    /**
     * Opaque blue, the colour the third swatch gives the brush, as the colour test checks.
     */
    private static final int BLUE = 0xFF0000FF;
    /**
     * The seven brush buttons in stroke type order: button i + 1 draws type value i + 1, as the
     * brush test checks.
     */
    private static final int[] BRUSHES = {R.id.brushType1, R.id.brushType2, R.id.brushType3, R.id.brushType4,
            R.id.brushType5, R.id.brushType6, R.id.brushType7};

    static {
        // Activity.getDisplay() (computeFitScale) needs an activity context tied to a display.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    private static final Uri PHOTO = Uri.parse("content://photos/1");

    @Before
    public void setUp() {
        // A 100×80 red PNG behind a content Uri (served as a stream: no provider, so no file descriptor).
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each read gets a new stream over the same PNG bytes, so the Uri can be opened more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(png.toByteArray()));
        // AppConfig is a singleton shared across tests, so each test starts with an empty project
        // and no saved preferences.
        AppConfig.getInstance().setProject(new Project());
        Setting.prefs.edit().clear().commit();
    }

    private static ActivityEdit open(int type, Uri uri) {
        // In these tests EDIT_TYPE 0 opens the photo given as data, 1 reopens the project held by
        // AppConfig, and 2 sends the user to the gallery to pick a project.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEdit.class).putExtra("EDIT_TYPE", type).setData(uri);
        ActivityEdit activity = Robolectric.buildActivity(ActivityEdit.class, intent).setup().get();
        // Runs what setup() left queued on the main looper before the test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A left-to-right zigzag at height y, steps wider than the stroke size. */
    private static void drawStroke(DrawView v, float y) {
        // Down at x 30, then five moves 60 px apart alternating 8 px below and above y, then up at
        // x 330: a stroke about 300 px long inside the band.
        touch(v, MotionEvent.ACTION_DOWN, 30, y);
        for (int i = 1; i <= 5; i++) {
            SystemClock.sleep(0);
            touch(v, MotionEvent.ACTION_MOVE, 30 + 60 * i, y + (i % 2 == 0 ? -8 : 8));
        }
        touch(v, MotionEvent.ACTION_UP, 330, y);
    }

    private static View popup() {
        // The content of the most recent popup the application showed, which is the menu opened by
        // the last brush or draw type click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The canvas as a PNG in target/, and the bitmap. */
    private static Bitmap png(View v, String name) throws Exception {
        // The bitmap has the view's size, so pixel coordinates match view coordinates.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return b;
    }

    /** Pixels of the blue brush in the band around y: bluer than green, which the red and white photo never is. */
    private static int blue(Bitmap b, int y) {
        int n = 0;
        // Scans 30 rows either side of y, clipped to the bitmap, across its full width.
        for (int yy = Math.max(0, y - 30); yy < Math.min(b.getHeight(), y + 30); yy++)
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, yy);
                if (Color.blue(c) > Color.green(c) + 30) n++;
            }
        return n;
    }

    private static int bandY(int i) {
        // Bands are 85 px apart from y 50, so brushes 0 to 6 draw at y 50 to 560; since blue()
        // looks 30 px each way, neighbouring windows leave a 25 px gap (band 0 covers 20 to 80,
        // band 1 covers 105 to 165).
        return 50 + 85 * i;
    }

    /** Opens on the photo, picks blue and remain, draws one stroke per brush type. */
    private static ActivityEdit drawAllBrushes() {
        ActivityEdit a = open(0, PHOTO);
        // Picks the blue swatch, then the first entry of the draw type popup, which the saved
        // preference later records as 1.
        click(a, R.id.color3);
        click(a, R.id.drawType);
        popup().findViewById(R.id.drawType1).performClick();
        DrawView v = a.findViewById(R.id.drawView);
        for (int i = 0; i < BRUSHES.length; i++) {
            // Each brush is chosen through its popup before its stroke is drawn, so stroke i uses
            // brush i in band i.
            click(a, R.id.brushType);
            popup().findViewById(BRUSHES[i]).performClick();
            drawStroke(v, bandY(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void opensPhotoNewProjectOrGallery_badUriFails() {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        assertFalse(a.isFinishing());
        assertNotNull(v.pictureBitmap);
        // The project takes its width from the laid-out canvas.
        assertEquals(v.getWidth(), a.project.width);
        assertTrue(a.project.drawings.isEmpty());

        Intent badIntent = new Intent(a, ActivityEdit.class).setData(Uri.parse("file:///nothing.png"));
        // Only create() is run: opening the missing file fails there, which finishes the activity
        // and shows a toast.
        ActivityEdit bad = Robolectric.buildActivity(ActivityEdit.class, badIntent).create().get();
        assertTrue(bad.isFinishing());
        assertEquals(a.getString(R.string.content_open_fail), ShadowToast.getTextOfLatestToast());

        ActivityEdit copy = open(2, null);
        // With EDIT_TYPE 2 and no data, the activity asks ActivityGallery for a project, passing
        // CONTENT_ONLY true.
        Intent pick = shadowOf(copy).getNextStartedActivityForResult().intent;
        assertEquals(ActivityGallery.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("CONTENT_ONLY", false));
    }

    @Test
    public void touchDrawsEachBrushType_undoRedo() throws Exception {
        ActivityEdit a = drawAllBrushes();
        DrawView v = a.findViewById(R.id.drawView);
        assertEquals(7, v.project.drawings.size());
        Bitmap canvas = png(v, "edit-brushes");
        for (int i = 0; i < 7; i++) {
            Stroke s = v.project.drawings.get(i);
            assertEquals(i + 1, s.getStrokeType().value);
            assertTrue("brush " + (i + 1), blue(canvas, bandY(i)) > 20);
        }
        // The stroke type view's tag holds the last chosen brush as a string.
        assertEquals("7", ((StrokeView) a.findViewById(R.id.strokeType)).getTag());

        click(a, R.id.undo);
        assertEquals(6, v.project.drawings.size());
        // the band keeps only stray particles of the stroke above it
        assertTrue(blue(png(v, "edit-undo"), bandY(6)) * 4 < blue(canvas, bandY(6)));
        click(a, R.id.redo);
        assertEquals(7, v.project.drawings.size());
        assertTrue(blue(png(v, "edit-redo"), bandY(6)) > 20);
    }

    @Test
    public void panToolMovesAndPinchesPicture() {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        // The filter and size tool turns paint mode off, so touches move the picture instead of
        // drawing.
        click(a, R.id.toolFilterSize);
        assertFalse(v.paintMode);
        float scale = a.project.scale;
        // The gesture starts once the finger has gone past the touch slop; moves after that pan.
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 150, 130);
        touch(v, MotionEvent.ACTION_MOVE, 200, 160);
        touch(v, MotionEvent.ACTION_MOVE, 260, 200);
        touch(v, MotionEvent.ACTION_UP, 260, 200);
        // 60 and 40 equal the last move alone, from (200, 160) to (260, 200).
        assertEquals(60f, a.project.offsetX, 0.01f);
        assertEquals(40f, a.project.offsetY, 0.01f);
        assertTrue(v.project.drawings.isEmpty());

        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        long now = SystemClock.uptimeMillis();
        int[] spread = {100, 100, 200, 300};
        // The first finger goes down, then the second at pointer index 1, then two moves; both
        // fingers stay on y 200, at x 200 ± spread / 2.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int k = 0; k < 4; k++) {
            MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            c[0].x = 200 - spread[k] / 2f; c[0].y = 200;
            c[1].x = 200 + spread[k] / 2f; c[1].y = 200;
            // The pointer count is 1 for the first event and 2 once the second finger is down.
            MotionEvent e = MotionEvent.obtain(now, now, actions[k], k == 0 ? 1 : 2, props, c, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
        }
        // 1.5 is 300 / 200, the ratio of the last spread to the one before it; the step from 100
        // to 200 does not count towards the scale.
        assertEquals(scale * 1.5f, a.project.scale, 0.01f);
    }

    @Test
    public void slidersSetTimeAlphaAndWidth() {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        FluidSlider time = a.findViewById(R.id.fluidSliderTime);
        // The thumb is bar wide: the smaller of the height and a quarter of the width. Its centre
        // runs from bar / 2 to width − bar / 2, so the x below lies 30% of the way along.
        float bar = Math.min(time.getHeight(), time.getWidth() / 4f);
        float x = bar / 2 + 0.3f * (time.getWidth() - bar);
        touch(time, MotionEvent.ACTION_DOWN, x, time.getHeight() - 5);
        touch(time, MotionEvent.ACTION_UP, x, time.getHeight() - 5);
        // 30% gives 4500 ms, so the time slider spans 15000 ms here; the bubble shows that time.
        assertEquals(4500, v.elapsedTime, 1);
        assertEquals("04:5", time.getBubbleText());

        FluidSlider alpha = a.findViewById(R.id.fluidSliderAlpha);
        touch(alpha, MotionEvent.ACTION_DOWN, alpha.getWidth() / 2f, alpha.getHeight() - 5);
        touch(alpha, MotionEvent.ACTION_UP, alpha.getWidth() / 2f, alpha.getHeight() - 5);
        // Halfway gives about half of 255, and the value is also saved to the stroke_alpha
        // preference.
        assertEquals(127, v.strokeAlpha, 1);
        assertEquals(v.strokeAlpha, Setting.prefs.getInt("stroke_alpha", 0));

        FluidSlider width = a.findViewById(R.id.fluidSliderStroke);
        touch(width, MotionEvent.ACTION_DOWN, 0, width.getHeight() - 5);
        touch(width, MotionEvent.ACTION_UP, 0, width.getHeight() - 5);
        // The far left gives the smallest width, 1.
        assertEquals(1f, v.strokeSize, 0.01f);
        assertEquals("1", width.getBubbleText());
    }

    private static void pickColour(float x, float y) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = findPicker(d.getWindow().getDecorView());
        // Touches the picker at the given fractions of its size, then confirms with the positive
        // button; in this test the centre picks white.
        touch(picker, MotionEvent.ACTION_DOWN, x * picker.getWidth(), y * picker.getHeight());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ColorPickerView findPicker(View v) {
        // Depth-first search of the view tree; returns null when no ColorPickerView is found.
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ColorPickerView p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void coloursSwatchesPaletteBackgroundAndPicture() {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        CircleView c3 = a.findViewById(R.id.color3);
        click(a, R.id.color3);
        assertEquals(BLUE, v.strokeColor);
        assertTrue(c3.isSelected());
        assertFalse(((CircleView) a.findViewById(R.id.color1)).isSelected());

        click(a, R.id.palette);
        pickColour(0.5f, 0.5f);
        assertEquals(Color.WHITE, v.strokeColor);
        assertEquals(Color.WHITE, ((CircleView) a.findViewById(R.id.color1)).getFillColor());
        // After the palette pick, the first swatch holds the new white and the second holds opaque
        // red.
        assertEquals(0xFFFF0000, ((CircleView) a.findViewById(R.id.color2)).getFillColor());

        click(a, R.id.changeBackColor);
        pickColour(0.5f, 0.5f);
        assertEquals(Color.WHITE, a.project.backgroundColor);
        assertEquals(Color.WHITE, v.background);

        Bitmap before = a.project.sourceBitmap;
        click(a, R.id.changeBackImage);
        // The background image button asks the gallery for a picture; receiveResult then hands
        // back PHOTO as the picked item.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("CONTENT_ONLY", false));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
        // Reference inequality: the photo was decoded again into a new bitmap.
        assertTrue(before != a.project.sourceBitmap);
        assertFalse(v.paintMode);
    }

    @Test
    public void viewsDraw_borderWithoutBackground_canvasBeforeItsSize() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(new BorderConstraintLayout(parent.getContext(), null), 300, 300);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(b));
        // A pixel near the top edge is mostly opaque, so the border is drawn even though the
        // layout has no background.
        assertTrue(Color.alpha(b.getPixel(150, 10)) > 100);

        DrawView v = new DrawView(parent.getContext(), null);
        v.setProject(new Project());
        v.draw(new Canvas(b)); // no size yet, so no buffer: nothing to draw, no crash
    }

    @Test
    public void strokePastTheDurationEndsAsOnRelease() throws InterruptedException {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        // With the time set to the full duration, the stroke starts at its end.
        v.setTime(v.getDuration());
        touch(v, MotionEvent.ACTION_DOWN, 30, 100);
        Thread.sleep(5); // the stroke's clock is the wall clock
        // Clears the flag so the assertion sees only the invalidation the move causes.
        shadowOf(v).clearWasInvalidated();
        touch(v, MotionEvent.ACTION_MOVE, 200, 100);
        // The move alone has already recorded the stroke, with no up event.
        assertEquals(1, v.project.drawings.size());
        assertTrue(shadowOf(v).wasInvalidated());
    }

    @Test
    public void timeLockPutsPointsOnOneTime() {
        ActivityEdit a = open(0, PHOTO);
        DrawView v = a.findViewById(R.id.drawView);
        click(a, R.id.timeLock);
        assertTrue(v.timeLock);
        drawStroke(v, 100);
        Stroke s = v.project.drawings.get(0);
        // With the lock on, every point shares one time, here 0, so the last time is 0 too.
        assertEquals(0, s.getLastTime());
        click(a, R.id.timeLock);
        assertFalse(v.timeLock);
    }

    @Test
    public void shareChecksThenShareScreen_saveAsMedia() {
        ActivityEdit a = open(0, PHOTO);
        click(a, R.id.drawingShare);
        // The checks apply in order: no drawing, then a drawing too short, then a project with a
        // projectId, and only after all three the share screen.
        assertEquals(a.getString(R.string.drawing_share_unavailable_empty), message());

        DrawView v = a.findViewById(R.id.drawView);
        drawStroke(v, 100);
        click(a, R.id.drawingShare);
        assertEquals(a.getString(R.string.drawing_share_unavailable_short), message());

        a.project.projectId = UUID.randomUUID();
        click(a, R.id.drawingShare);
        assertEquals(a.getString(R.string.drawing_share_unavilable), message());

        a.project.projectId = null;
        // A point at 4000 ms makes the only stroke long enough to share; projectId was cleared
        // first so the earlier check passes as well.
        v.project.drawings.get(0).addPoint(4000, 10, 10, v.getWidth(), v.getHeight());
        click(a, R.id.drawingShare);
        assertEquals(ActivityDrawingShare.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a, R.id.mediaShare);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveMediaDialog);
    }

    @Test
    public void eachNewDrawingIsANewProject_evenAfterACopy() throws InterruptedException {
        Project copy = new Project();
        copy.projectId = UUID.randomUUID(); // the shared project as an opened copy leaves it
        AppConfig.getInstance().setProject(copy);
        // Each round opens the photo, draws, passes the share check and goes back, which saves a
        // project file.
        for (int i = 0; i < 2; i++) {
            ActivityEdit a = open(0, PHOTO);
            drawStroke(a.findViewById(R.id.drawView), 100);
            click(a, R.id.drawingShare);
            assertEquals(a.getString(R.string.drawing_share_unavailable_short), message()); // past the copy check
            a.onBackPressed();
        }
        // Two files show that the second drawing did not overwrite the first.
        assertEquals(2, new File(Setting.projectDir).list().length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityProject main = Robolectric.buildActivity(ActivityProject.class).setup().get();
        GalleryProjectSection local = (GalleryProjectSection) main.sectionAdapter.getSectionsMap().get("local");
        // Polls up to 100 × 20 ms while the local section fills.
        for (int i = 0; i < 100 && local.items.size() < 3; i++) { // read on an IO thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, local.items.size()); // the new tile and two drawings
    }

    private static String message() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reads the message text, then dismisses the dialog before the next check.
        String m = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return m;
    }

    @Test
    public void backSavesProject_reopenShowsSameStrokes() throws Exception {
        ActivityEdit a = drawAllBrushes();
        Project p = a.project;
        a.onBackPressed();
        assertTrue(a.isFinishing());
        File file = new File(Setting.projectDir, p.id.toString());
        assertTrue(file.exists());
        // Back also stores the last brush, the draw type and the third swatch's colour in the
        // preferences.
        assertEquals(7, Setting.prefs.getInt("stroke_type", 0));
        assertEquals(1, Setting.prefs.getInt("draw_type", 0));
        assertEquals(BLUE, Setting.prefs.getInt("color_cache3", 0));

        Project loaded = new Project();
        loaded.loadFromFile(file);
        AppConfig.getInstance().setProject(loaded);
        // EDIT_TYPE 1 with no data reopens the loaded project set in AppConfig.
        ActivityEdit b = open(1, null);
        DrawView v = b.findViewById(R.id.drawView);
        assertEquals(7, v.project.drawings.size());
        Bitmap canvas = png(v, "edit-reopened");
        for (int i = 0; i < 7; i++) {
            assertEquals(i + 1, v.project.drawings.get(i).getStrokeType().value);
            assertTrue("brush " + (i + 1), blue(canvas, bandY(i)) > 20);
        }
        assertNotNull(v.pictureBitmap);
    }
}
