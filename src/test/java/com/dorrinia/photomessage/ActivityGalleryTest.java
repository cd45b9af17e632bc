/*
 * Drives the photo gallery screen under Robolectric against a fake media store and checks what a
 * pick does in each mode. Tests that need images call givenImages first. It registers an in-memory
 * SQLite provider under the media store authority and records, in images, the content URIs of the
 * rows it inserts. openGallery then starts the activity, waits for its list to fill and lays it
 * out so pick can click a cell. Assertions compare started intents and activity results against
 * the recorded URIs, and closeStore closes the database after each test.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import app.project.AppConfig;
import app.project.Project;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGalleryTest {
    /** The device's media store for a test: image rows in SQLite, queried as asked. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate; the test class closes it after each test, not
         * the provider.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, so rows never outlive the provider, and
            // each call to givenImages starts from an empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, date_modified INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The URI is ignored, and the projection, selection and sort order go straight to
            // SQLite, so the order the gallery asks for decides the order of rows it gets back.
            return db.query("images", columns, where, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returns the request URI with the new row id appended; ids count up from 1 in insert
            // order.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private final List<Uri> images = new ArrayList<>();
    private MediaStoreProvider store;

    @After
    public void closeStore() {
        // store stays null in tests that never call givenImages, such as the editor test.
        if (store != null) store.db.close();
    }

    /** Gives the media store the images, each with its modification time, in this order. */
    private void givenImages(long... modified) {
        // Registering under the media store authority routes the gallery's ContentResolver calls
        // for images to this provider.
        store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (long time : modified) {
            ContentValues values = new ContentValues();
            values.put("date_modified", time);
            // images.get(i) is thus the URI of the i-th argument, which lets a test tell which row
            // a pick returned.
            images.add(store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
    }

    /** Opens the gallery and waits until its list holds count items, laid out. */
    private RecyclerView openGallery(ActivityController<ActivityGallery> controller, int count) throws InterruptedException {
        // setup runs create, start and resume, which starts the image load.
        RecyclerView list = controller.setup().get().findViewById(R.id.galleryList);
        // Polls at most 100 times, about a second in all: each pass sleeps so other threads can
        // deliver, then runs the main looper so posted updates reach the adapter. If count is
        // never reached, it just waits the full time.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and layout at a fixed size no rows are bound, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private void pick(RecyclerView list, int position) {
        // The position must have been laid out by openGallery, or the holder is null and this
        // throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumb).performClick();
    }

    @Test
    public void newProjectPickOpensEditorOnTheNewestPhoto() throws Exception {
        // The second image is newer, so a newest-first grid puts images.get(1) at position 0.
        givenImages(1000L, 2000L);
        ActivityController<ActivityGallery> controller = Robolectric.buildActivity(ActivityGallery.class);
        RecyclerView list = openGallery(controller, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Two children confirm that the layout bound both cells.
        assertEquals(2, list.getChildCount());
        pick(list, 0);

        // With no CONTENT_ONLY extra, a pick starts the editor with EDIT_TYPE 0 and the picked
        // URI, and the gallery finishes.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), started.getComponent().getClassName());
        assertEquals(images.get(1), started.getData());
        assertEquals(0, started.getIntExtra("EDIT_TYPE", -1));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void contentOnlyPickReturnsTheUri() throws Exception {
        // Here the first image is newer, so position 1 holds the older one, images.get(1).
        givenImages(3000L, 1000L);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("CONTENT_ONLY", true);
        ActivityController<ActivityGallery> controller = Robolectric.buildActivity(ActivityGallery.class, intent);
        pick(openGallery(controller, 2), 1);

        ActivityGallery gallery = controller.get();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(images.get(1), shadowOf(gallery).getResultIntent().getData());
        // In content-only mode the URI comes back as a result and no activity is started.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noImagesLeavesTheGridEmpty() throws Exception {
        givenImages();
        ActivityController<ActivityGallery> controller = Robolectric.buildActivity(ActivityGallery.class);
        // Waits for one item that never arrives, so openGallery runs its full limit before the
        // empty count is checked.
        RecyclerView list = openGallery(controller, 1);

        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(!controller.get().isFinishing());
    }

    @Test
    public void editorToastsWhenThePickerClosesWithoutAPick() {
        // The editor reads the current project, so one is set before it starts.
        AppConfig.getInstance().setProject(new Project());
        // With EDIT_TYPE 2 the editor starts another activity for a result during setup.
        Intent copy = new Intent(Intent.ACTION_MAIN).putExtra("EDIT_TYPE", 2);
        ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, copy).setup().get();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The gallery is started with the very intent the editor sent, then closed with back and
        // no pick.
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class, pick).setup().get();
        gallery.onBackPressed();

        // Whatever result code and intent the gallery set are handed back to the editor as its
        // activity result.
        shadowOf(edit).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(edit.getString(R.string.content_open_fail), ShadowToast.getTextOfLatestToast());
    }
}
