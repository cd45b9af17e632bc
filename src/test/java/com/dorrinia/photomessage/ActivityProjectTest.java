/*
 * Exercises the project list screen: permission results, the saved-drawings grid, taps and long
 * presses on tiles, the help and settings icons, shared images, ad consent and database setup.
 * setUp saves two projects to the project directory and clears billing, store and cloud state held
 * in singletons, so each test starts from the same two files. tearDown clears the billing and
 * store state again. launch grants storage permissions, starts the activity and waits until the
 * local section holds three items: the new-project item and the two saves. list lays the grid out
 * at a fixed size so tiles can be found and clicked.
 */
package com.dorrinia.photomessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.billing.BillingWrapper;
import app.drawing.cloud.DrawingRepository;
import app.gallery.GalleryProjectSection;
import app.project.AppConfig;
import app.project.Project;
import app.project.Setting;
import app.ui.ResourceIds;
import b.c.a.a.PlayStore;
import com.dorrinia.photomessage.room.database.DrawingDatabase;
import com.dorrinia.photomessage.room.database.IabDatabase;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class ActivityProjectTest {
    /**
     * The test application, used to grant permissions before launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The two saved project files, written again before each test.
     */
    private File first;
    private File second;

    @Before
    public void setUp() throws Exception {
        PlayStore.reset();
        // The billing singleton lives across tests, so its client is cleared here and in tearDown.
        BillingWrapper.getInstance().billingClient = null;
        DrawingRepository.getInstance().cloudEnabled = false; // no shared rows, whatever earlier tests shared
        // The second save has the later edit time, so it sorts ahead of the first in the grid.
        first = save("first", 1000L);
        second = save("second", 2000L);
    }

    @After
    public void tearDown() {
        PlayStore.reset();
        BillingWrapper.getInstance().billingClient = null;
    }

    /**
     * Writes a 64 by 64 project with the given edit time to a file named name in the project
     * directory and returns that file.
     */
    private File save(String name, long modified) throws Exception {
        File file = new File(Setting.projectDir, name);
        Project project = new Project();
        project.width = 64;
        project.height = 64;
        project.lastEditTime = modified;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(project.toBytes());
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityProject launch(Intent intent) {
        // Both storage permissions are granted before the activity starts, unlike the permission
        // tests, which start without them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class, intent).setup().get();
        idle();
        for (int i = 0; i < 200 && local(activity).items.size() < 3; i++) { // saved projects load on an IO thread
            // Up to 200 waits of 10 ms, about two seconds, each followed by a looper run so the
            // loaded items get posted.
            LockSupport.parkNanos(10_000_000L);
            idle();
        }
        return activity;
    }

    private static RecyclerView list(ActivityProject activity) {
        RecyclerView list = activity.findViewById(ResourceIds.projectList);
        // A fixed 1080 by 1920 size lets the grid bind its visible tiles, which tile relies on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static GalleryProjectSection local(ActivityProject activity) {
        // The section keyed local holds the new-project item at index 0, followed by the saves,
        // newest first.
        return (GalleryProjectSection) activity.sectionAdapter.getSectionsMap().get("local");
    }

    private static View tile(ActivityProject activity, int position) {
        // Adapter position 0 is the full-width item, so local item k sits at position k + 1:
        // position 1 is the new-project tile and position 2 the newest save.
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds.thumb);
    }

    @Test
    public void storagePermissionGrantedRefreshesChecksConsentAndOpensTheSharedImage() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        // Built without granted permissions, so setup asks for them.
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class, share).setup().get();
        idle();
        // The request lists write first and read second.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Result 0 grants both, so the list loads three items, the consent dialog shows and the
        // shared image still reaches the started activity.
        activity.onRequestPermissionsResult(ActivityProject.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0});
        idle();
        assertEquals(3, local(activity).items.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(image, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void storagePermissionDeniedFinishes() {
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class).setup().get();
        // Read is denied with -1, and that alone ends the screen even though write is granted.
        activity.onRequestPermissionsResult(ActivityProject.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, -1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myDrawingsShowsSavedProjectsAndTheNewProjectTileInThreeColumns() throws InterruptedException {
        ActivityProject activity = launch(null);
        RecyclerView list = list(activity);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Four adapter items: the full-width one plus the three local items.
        assertEquals(4, list.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Position 0 spans all three columns; each tile takes one column.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // The new-project item comes first and is marked dirty; then come the saves, newest edit
        // time first.
        assertTrue(local(activity).items.get(0).dirty);
        assertEquals(second.getAbsolutePath(), local(activity).items.get(1).title);
        assertEquals(first.getAbsolutePath(), local(activity).items.get(2).title);
        // Only the new-project tile shows the add mark.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(ResourceIds.add).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(ResourceIds.add).getVisibility());
        ImageView thumbnail = (ImageView) tile(activity, 2);
        for (int i = 0; i < 50 && thumbnail.getDrawable() == null; i++) { // Glide decodes off the main thread
            Thread.sleep(20);
            idle();
        }
        assertNotNull(thumbnail.getDrawable()); // the project's stored thumbnail
    }

    @Test
    public void tapOpensEditorAndNewTileOpensGallery() {
        ActivityProject activity = launch(null);
        // items.get(1) is the newest save, shown at position 2.
        Project project = local(activity).items.get(1);
        tile(activity, 2).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        // EDIT_TYPE 1 opens an existing project, and the very same object is first set as
        // AppConfig's project.
        assertEquals(1, edit.getIntExtra("EDIT_TYPE", -1));
        assertSame(project, AppConfig.getInstance().project);
        tile(activity, 1).performClick();
        assertEquals(ActivityGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressConfirmedDeletesTheProject() {
        ActivityProject activity = launch(null);
        // Long-pressing the newest save asks for confirmation, and the positive button deletes it.
        tile(activity, 2).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the chosen file is removed, and the grid drops from four items to three.
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(2, local(activity).items.size());
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void helpAndSettingsIconsOpenTheirScreens() {
        ActivityProject activity = launch(null);
        activity.findViewById(ResourceIds.helpIcon).performClick();
        assertEquals(ActivityHelp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(ResourceIds.settingIcon).performClick();
        assertEquals(ActivitySetting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedImageOpensEditor() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The share goes through launch, so permissions are already held and the editor opens with
        // EDIT_TYPE 0 and the shared URI.
        ActivityProject activity = launch(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("EDIT_TYPE", -1));
        assertEquals(image, edit.getData());
    }

    @Test
    public void consentChoiceSetsFlagAndLoadsBannerAndNonPremiumSeesPremiumCard() {
        PlayStore.setUpForTest(Collections.emptyList(), Collections.emptyList());
        Robolectric.buildActivity(ActivitySplash.class).create(); // connects and restores: no purchase, not premium
        ActivityProject activity = launch(null);
        // The latest dialog is the consent form shown at launch.
        Dialog form = ShadowDialog.getLatestDialog();
        clickOption(form, "Non-personalized ads");
        idle();
        // Choosing non-personalized ads clears AppConfig's enabled flag.
        assertFalse(AppConfig.getInstance().enabled);
        AdView banner = activity.findViewById(ResourceIds.adBannerProjectList);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isLoading());
        // Without a purchase the premium section is visible, adding one item to the four counted
        // in the grid test.
        assertTrue(activity.sectionAdapter.getSectionsMap().get("premium").isVisible());
        assertEquals(5, list(activity).getAdapter().getItemCount());
    }

    private static void clickOption(Dialog form, String text) {
        // The form's options are the children of the first view inside its content frame; each one
        // must be a Button, or the cast fails.
        ViewGroup options = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            Button option = (Button) options.getChildAt(i);
            if (option.getText().toString().equals(text)) {
                option.performClick();
                return;
            }
        }
        // Fails the test when no option has exactly that text.
        throw new AssertionError("no option " + text);
    }

    @Test
    public void bothDatabasesOpenOnce() {
        launch(null);
        DrawingDatabase drawings = DrawingDatabase.instance;
        IabDatabase iab = IabDatabase.instance;
        assertNotNull(drawings);
        assertNotNull(iab);
        // A second launch must reuse both static database instances rather than build new ones.
        launch(null);
        assertSame(drawings, DrawingDatabase.instance);
        assertSame(iab, IabDatabase.instance);
    }
}
