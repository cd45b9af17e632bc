/*
 * Robolectric tests that drive drawing sharing from end to end: the share screen's private-link
 * and public-share buttons, the repository refresh that fills the gallery tabs, the download
 * counter, refusal after a failed sign-in, and opening shared drawings from the main screen's
 * rows, the grid screen and a link passed through the splash screen. Every test uses the one
 * repository singleton, whose cloudEnabled and sharing flags are set before each test and reset
 * after it; the database singleton is closed after each test too. Work runs both on the main
 * looper and on other threads, so the helpers wait by idling the looper and sleeping in turn.
 * Results are checked by reading Firestore collections back.
 */
package app.drawing.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.store.DrawingInfoManager;
import app.gallery.GalleryDrawingAdapter;
import app.gallery.ShareAdapter;
import app.project.AppConfig;
import app.project.Project;
import app.project.SmoothStroke;
import app.project.Stroke;
import app.store.entity.DrawingInfo;
import app.ui.DrawingGalleryAdapter;
import app.ui.ResourceIds;

import com.dorrinia.photomessage.ActivityDrawingShare;
import com.dorrinia.photomessage.ActivityDrawings;
import com.dorrinia.photomessage.ActivityEdit;
import com.dorrinia.photomessage.ActivityProject;
import com.dorrinia.photomessage.ActivitySplash;
import com.dorrinia.photomessage.R;
import com.dorrinia.photomessage.firebase.model.Drawing;
import com.dorrinia.photomessage.room.database.DrawingDatabase;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The singleton outlives each test, so its flags keep whatever the last test left unless
     * signIn and closeDatabase reset them.
     */
    private final DrawingRepository repository = DrawingRepository.getInstance();

    @Before
    public void signIn() {
        // With sharing false, a press on the public-share button goes ahead;
        // publicShareRecordsTheDrawingAndBlocksASecondPress shows that a press made while it is
        // true writes nothing.
        repository.cloudEnabled = true;
        repository.sharing = false;
    }

    @After
    public void closeDatabase() {
        if (DrawingDatabase.instance != null) {
            // A first open still running on Room's IO thread holds the helper's lock and waits for the close
            // lock: finishing the open here first keeps close() from deadlocking with it.
            DrawingDatabase.instance.getOpenHelper().getWritableDatabase();
            DrawingDatabase.instance.close();
            // Clearing the field lets the next test open its own database instead of reusing the
            // closed one.
            DrawingDatabase.instance = null;
        }
        // Clears the sign-in failure set by failedSignInRefusesTheShare so that it does not carry
        // into later tests.
        FirebaseAuth.getInstance().setSignInFailure(null);
        repository.cloudEnabled = false;
    }

    /**
     * Polls the condition up to 300 times, idling the main looper and then sleeping 10 ms each
     * round, which is about 3 s of real time. The last idle and assert let a condition met in the
     * final round still pass, and they turn a timeout into a failed test rather than a hang.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static List<QueryDocumentSnapshot> records(String collection) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        // getResult is called at once, without waiting, so the query task must already be complete
        // when get returns.
        FirebaseFirestore.getInstance().collection(collection).get().getResult().forEach(list::add);
        return list;
    }

    /** A project as the editor hands it to the share screen: a canvas and timed strokes. */
    static Project drawing() {
        Project project = new Project();
        project.width = 40;
        project.height = 30;
        // Two strokes of three points each: stroke n has points at 1000n, 1000n+10 and 1000n+20
        // and ends at 1000n+30, so stroke 0 covers 0 to 30 and stroke 1 covers 1000 to 1030. Their
        // green channels (0 and 10) differ, so comparing stroke 1 by proto in assertOpensCopy is
        // not comparing a copy of stroke 0.
        for (int n = 0; n < 2; n++) {
            Stroke stroke = new SmoothStroke();
            stroke.setColor(Color.rgb(200, 10 * n, 30));
            for (int i = 0; i < 3; i++) {
                // The last two arguments repeat the 40 by 30 canvas size.
                stroke.addPoint(1000L * n + 10 * i, 5 + n + i, 4 + i, 40, 30);
            }
            stroke.setEndTime(1000L * n + 30);
            project.drawings.add(stroke);
        }
        return project;
    }

    private ActivityDrawingShare shareScreen(Project project) {
        // The project is placed in AppConfig before the activity is built; setup() then runs
        // create, start and resume.
        AppConfig.getInstance().setProject(project);
        return Robolectric.buildActivity(ActivityDrawingShare.class).setup().get();
    }

    private static String text(ActivityDrawingShare activity, int id) {
        return ((TextView) activity.findViewCached(id)).getText().toString();
    }

    @Test
    public void privateShareShowsALinkThatCopyPutsOnTheClipboard() throws Exception {
        Project project = drawing();
        ActivityDrawingShare activity = shareScreen(project);
        activity.findViewCached(ResourceIds.btnPrivateShare).performClick();
        await(() -> activity.findViewCached(ResourceIds.btnCopyLink).getVisibility() == View.VISIBLE);

        // The description puts the link on its second line, so index 1 of the split is the link
        // itself.
        String link = text(activity, ResourceIds.tvPrivateShareDesc).split("\n")[1];
        assertTrue(link.startsWith("https://links.example/"));
        // Once the link is shown, the private-share button is invisible but still takes up its
        // space.
        assertEquals(View.INVISIBLE, activity.findViewCached(ResourceIds.btnPrivateShare).getVisibility());
        activity.findViewCached(ResourceIds.btnCopyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The shortLinks record names the drawing by its storage path, drawings/ followed by the
        // project id.
        assertTrue(records("shortLinks").stream().anyMatch(r -> ("drawings/" + project.id).equals(r.toObject(ShortLink.class, null).name)));
    }

    @Test
    public void publicShareRecordsTheDrawingAndBlocksASecondPress() throws Exception {
        // The count is taken first so that records left by other tests in the collection do not
        // affect the before + 1 check.
        int before = records("drawings").size();
        Project project = drawing();
        ActivityDrawingShare activity = shareScreen(project);
        // This press happens while a share counts as in progress and adds no record. Only the
        // press after the flag is cleared writes one, so the count grows by exactly one.
        repository.sharing = true;
        activity.findViewCached(ResourceIds.btnPublicShare).performClick();
        repository.sharing = false;
        activity.findViewCached(ResourceIds.btnPublicShare).performClick();
        // The public-share button goes from visible to GONE only when the share has finished.
        await(() -> activity.findViewCached(ResourceIds.btnPublicShare).getVisibility() == View.GONE);

        assertEquals(activity.getString(R.string.drawing_share_completed), text(activity, ResourceIds.tvPublicShareDesc));
        assertEquals(before + 1, records("drawings").size());
        assertTrue(records("drawings").stream().anyMatch(r -> ("drawings/" + project.id).equals(r.toObject(Drawing.class, null).destination)));
    }

    @Test
    public void refreshIndexesPublishedDrawingsNewestFirstAndHotByDownloads() throws Exception {
        // The three records have times 1000, 3000 and 5000 and fourth arguments 9, 1 and 5. The
        // third has its sixth argument false and must stay out of both tabs, even though it is the
        // newest and would rank between the other two on tab 2.
        FirebaseFirestore.getInstance().collection("drawings").add(new Drawing(0L, 1000L, "drawings/old", 9L, 0L, true, "", 1000L, 1));
        FirebaseFirestore.getInstance().collection("drawings").add(new Drawing(0L, 3000L, "drawings/new", 1L, 0L, true, "", 3000L, 1));
        FirebaseFirestore.getInstance().collection("drawings").add(new Drawing(0L, 5000L, "drawings/hidden", 5L, 0L, false, "", 5000L, 1));
        AtomicReference<Boolean> loaded = new AtomicReference<>(false);
        // load takes a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        repository.load(context, () -> {
            loaded.set(true);
            return kotlin.Unit.INSTANCE;
        });
        await(loaded::get);

        // Tab 1 sorts newest first, so new (3000) comes before old (1000). Tab 2 ranks by
        // downloads, so old (9) comes before new (1).
        assertEquals(List.of("drawings/new", "drawings/old"), ours(tab(1)));
        assertEquals(List.of("drawings/old", "drawings/new"), ours(tab(2)));
    }

    private static List<String> ours(List<DrawingInfo> rows) {
        assertTrue(rows.stream().noneMatch(info -> info.destination.equals("drawings/hidden")));
        List<String> destinations = new ArrayList<>();
        // Only this test's two rows are kept, because the collection may also hold rows written by
        // other tests.
        rows.stream().filter(info -> info.destination.matches("drawings/(new|old)")).forEach(info -> destinations.add(info.destination));
        return destinations;
    }

    private List<DrawingInfo> tab(int tab) throws InterruptedException {
        AtomicReference<List<DrawingInfo>> rows = new AtomicReference<>();
        DrawingInfoManager.INSTANCE.getDrawings(context, tab, live -> {
            live.observeForever(list -> {
                // Only a list of at least two rows is kept, so shorter lists that arrive before
                // the refresh is indexed are skipped.
                if (list.size() >= 2) rows.set(list);
            });
            return kotlin.Unit.INSTANCE;
        });
        await(() -> rows.get() != null);
        return rows.get();
    }

    @Test
    public void aDrawingIsCountedAsDownloadedOnce() throws Exception {
        FirebaseFirestore.getInstance().collection("drawings").add(new Drawing(0L, 1L, "drawings/counted", 0L, 0L, true, "", 1L, 1));
        QueryDocumentSnapshot record = records("drawings").stream()
                .filter(r -> r.toObject(Drawing.class, null).destination.equals("drawings/counted")).findFirst().get();
        // The info is built from the record found above and carries the same destination.
        DrawingInfo info = new DrawingInfo(record.b_4.g.o(), 0L, 1L, "drawings/counted", 0L, 0L, true, "", 1L);

        DrawingInfoManager.getInstance().addDrawing(context, info);
        await(() -> downloads("drawings/counted") == 1L);
        // Adding the same drawing a second time must not raise the count.
        DrawingInfoManager.getInstance().addDrawing(context, info);
        // The pause gives any second increment time to land. Without it, the wait below would pass
        // at once on the value 1 that is already there.
        Thread.sleep(200);
        await(() -> downloads("drawings/counted") == 1L);
    }

    /**
     * findFirst().get() throws if no record has the destination, so the test fails loudly instead
     * of reading a missing count.
     */
    static long downloads(String destination) {
        return records("drawings").stream().map(r -> r.toObject(Drawing.class, null))
                .filter(d -> d.destination.equals(destination)).findFirst().get().downloads;
    }

    @Test
    public void failedSignInRefusesTheShare() throws Exception {
        // Sign-in is made to fail and cloud use is switched off before the share screen exists.
        // The listener reports the result through SignedIn, and the assertion needs the false it
        // delivers.
        repository.cloudEnabled = false;
        FirebaseAuth.getInstance().setSignInFailure(new Exception("offline"));
        AtomicReference<Object> signedIn = new AtomicReference<>();
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SignInCompleteListener(repository, new SignedIn(signedIn)));
        await(() -> signedIn.get() != null);
        assertEquals(Boolean.FALSE, signedIn.get());

        int before = records("drawings").size();
        ActivityDrawingShare activity = shareScreen(drawing());
        activity.findViewCached(ResourceIds.btnPublicShare).performClick();
        // The refusal is checked after a single idle of the main looper, without waiting for real
        // time to pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.share_fail), text(activity, ResourceIds.tvPublicShareDesc));
        assertEquals(before, records("drawings").size());
        // A refused share must leave sharing false, so that a later press can still go ahead.
        assertEquals(false, repository.sharing);
    }

    private ActivityProject mainScreen(Intent intent) {
        // The storage read and write permissions are granted before the main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ActivityProject.class, intent).setup().get();
    }

    /** Lets the main looper and real time run until the app asks for the next screen. */
    static Intent started() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Up to 150 rounds of a 20 ms real sleep and 20 ms of looper time, about 3 s. idleFor
        // moves the looper clock forward, so posts scheduled with a delay also run.
        for (int i = 0; i < 150 && next.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertTrue(next.get() != null);
        return next.get();
    }

    /** The editor opened on a copy of project (a new id, the same strokes). */
    static void assertOpensCopy(Project project) throws InterruptedException {
        Intent edit = started();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        // The editor must be started with EDIT_TYPE 2; -1 is only the default used when the extra
        // is absent.
        assertEquals(2, edit.getIntExtra("EDIT_TYPE", -1));
        // The copy is read from AppConfig, where the app leaves the project it hands to the
        // editor.
        Project copy = AppConfig.getInstance().project;
        assertNotEquals(project.id, copy.id);
        assertEquals(project.drawings.size(), copy.drawings.size());
        assertEquals(project.drawings.get(1).toProto(), copy.drawings.get(1).toProto());
    }

    /** Taps the tile at position of a laid-out list. */
    static void tap(RecyclerView list, int position) {
        // Views are not laid out here without a request, and findViewHolderForAdapterPosition
        // returns null for a position that has no laid-out holder. The list is therefore scrolled,
        // then measured and laid out at an exact 1080 by 1920 before the tile is found.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds.thumb).performClick();
    }

    /** The main screen's row of the section once it holds at least count drawings. */
    private static RecyclerView row(ActivityProject activity, String section, int count) throws InterruptedException {
        // The section's adapter wraps the inner adapter that the horizontal row is bound to.
        ShareAdapter row = (ShareAdapter) activity.sectionAdapter.getSectionsMap().get(section);
        await(() -> row.adapter.getItemsList().size() >= count);
        RecyclerView list = activity.findViewById(ResourceIds.projectList);
        tap(list, 0); // lays the list out; a header's tap does nothing
        // The row is found among the outer list's laid-out children by matching its adapter, since
        // the row's position in the outer list is not fixed.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView child = list.getChildAt(i).findViewById(ResourceIds.horizontal_rv);
            if (child != null && child.getAdapter() == row.adapter) return child;
        }
        throw new AssertionError("no row " + section);
    }

    @Test
    public void aPublicShareShowsInRecentlyAndATapOpensACopyCountingOneDownload() throws Exception {
        Project project = drawing();
        ActivityDrawingShare share = shareScreen(project);
        share.findViewCached(ResourceIds.btnPublicShare).performClick();
        await(() -> share.findViewCached(ResourceIds.btnPublicShare).getVisibility() == View.GONE);
        String destination = "drawings/" + project.id;
        // The count is read after the share, so the tap below must raise it by exactly one.
        long before = downloads(destination);

        ActivityProject main = mainScreen(null);
        RecyclerView recently = row(main, "recently", 1);
        assertEquals(destination, ((ShareAdapter) main.sectionAdapter.getSectionsMap().get("recently")).adapter.getItemsList().get(0).destination);
        tap(recently, 0);
        assertOpensCopy(project);
        await(() -> downloads(destination) == before + 1);
    }

    @Test
    public void moreTileOpensTheRowInAGridWhereATapOpensACopy() throws Exception {
        Project project = drawing();
        String destination = "drawings/" + project.id;
        // The project's bytes are stored at its path so that opening its tile can download them.
        FirebaseStorage.getInstance().getReference().child(destination).putBytes(project.toBytes());
        for (int i = 0; i < 10; i++) {
            // Ten records with times 7000 to 7009. Only the one with time 7000, the oldest, points
            // at the stored project.
            FirebaseFirestore.getInstance().collection("drawings").add(new Drawing(1L, 7000L + i, i == 0 ? destination : "drawings/more" + i, 0L, 0L, true, "", 7000L + i, 1));
        }
        ActivityProject main = mainScreen(null);
        // The row must hold at least ten tiles; the tile at position 9 is expected to start the
        // grid screen rather than the editor.
        tap(row(main, "recently", 10), 9);
        Intent more = started();
        assertEquals(ActivityDrawings.class.getName(), more.getComponent().getClassName());

        // The grid is built from the started intent, so it receives the same extras the main
        // screen sent.
        ActivityDrawings grid = Robolectric.buildActivity(ActivityDrawings.class, more).setup().get();
        RecyclerView list = grid.findViewById(ResourceIds.drawingList);
        DrawingGalleryAdapter adapter = (DrawingGalleryAdapter) list.getAdapter();
        await(() -> adapter.getItemsList().stream().anyMatch(info -> info.destination.equals(destination)));
        // The position of the matching tile is not known in advance, so every item is checked and
        // the matching one is tapped.
        for (int i = 0; i < adapter.getItemsList().size(); i++) {
            if (adapter.getItemsList().get(i).destination.equals(destination)) tap(list, i);
        }
        assertOpensCopy(project);
    }

    @Test
    public void aPrivateLinkOpenedThroughTheSplashOpensACopy() throws Exception {
        Project project = drawing();
        ActivityDrawingShare share = shareScreen(project);
        share.findViewCached(ResourceIds.btnPrivateShare).performClick();
        await(() -> share.findViewCached(ResourceIds.btnCopyLink).getVisibility() == View.VISIBLE);
        Uri link = Uri.parse(text(share, ResourceIds.tvPrivateShareDesc).split("\n")[1]);

        // The splash screen receives the link as a VIEW intent. The intent it starts is then used
        // to build the main screen, which should go on to open the editor.
        Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        mainScreen(started());
        assertOpensCopy(project);
    }

    @Test
    public void aLinkToAMissingDrawingIsLoggedAndOpensNothing() throws Exception {
        // The link points to a drawing path where nothing is stored, so fetching its bytes fails.
        Uri link = FirebaseDynamicLinks.getInstance().shorten("https://links.example", Uri.parse("https://share.example/?drawing=drawings/missing"));
        mainScreen(new Intent(Intent.ACTION_VIEW, link));
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onCreate with deeplink getBytes:onFailure")));
        // After the failure is logged, no further screen may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDrawingsQueryHandsOnTheCachedMap() {
        HashMap<String, Drawing> cached = new HashMap<>();
        AtomicReference<Object> got = new AtomicReference<>();
        new DrawingsSnapshotListener(repository, cached, map -> {
            got.set(map);
            return kotlin.Unit.INSTANCE;
        }).onComplete(Tasks.forException(new Exception("offline")));
        // On a failed query the listener passes on the very map it was given, not a copy.
        assertSame(cached, got.get());
    }

    @Test
    public void aDownloadedDrawingReachesItsListenerOnceWithTheProject() throws Exception {
        Project project = drawing();
        String destination = "drawings/" + project.id;
        FirebaseStorage.getInstance().getReference().child(destination).putBytes(project.toBytes());
        List<Project> got = new ArrayList<>();
        new Drawing(0L, 1L, destination, 0L, 0L, true, "", 1L, 1).project(p -> {
            got.add(p);
            return kotlin.Unit.INSTANCE;
        });
        // The wait would also accept earlier null deliveries, but the size check below requires
        // exactly one call, which carried the project.
        await(() -> !got.isEmpty() && got.get(got.size() - 1) != null);
        assertEquals(1, got.size());
        assertEquals(project.drawings.size(), got.get(0).drawings.size());
    }

    @Test
    public void aReboundTileNoLongerObservesItsEarlierDrawing() {
        ActivityDrawings activity = Robolectric.buildActivity(ActivityDrawings.class).setup().get();
        DrawingGalleryAdapter grid = new DrawingGalleryAdapter(activity, Glide.with(activity), info -> kotlin.Unit.INSTANCE);
        GalleryDrawingAdapter row = new GalleryDrawingAdapter(activity, Glide.with(activity), (info, more) -> kotlin.Unit.INSTANCE);
        for (String name : List.of("drawings/rebound-a", "drawings/rebound-b")) {
            DrawingInfo info = new DrawingInfo(name, 0L, 1L, name, 0L, 0L, true, "", 1L);
            grid.getItemsList().add(info);
            row.getItemsList().add(info);
        }
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : List.of(grid, row)) {
            // A bare FrameLayout serves as the parent, with view type 0.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, 0);
            // Rebinding the same holder from position 0 to position 1 must detach it from the
            // first drawing's LiveData; the check runs for both the grid adapter and the row
            // adapter.
            adapter.onBindViewHolder(holder, 1);
            assertFalse(repository.loadDrawing("drawings/rebound-a").hasObservers());
        }
    }

    /** The record of a private link in "shortLinks". */
    public static final class ShortLink {
        /**
         * Public fields with the implicit no-argument constructor let toObject fill the record;
         * name is compared with drawings/ followed by the project id.
         */
        public String name;
        public long updateTime;
    }

    /**
     * Extending Kotlin's Lambda with arity 1 and implementing Function1 lets Java code pass this
     * where a Kotlin (Boolean) -> Unit is expected.
     */
    static final class SignedIn extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
        final AtomicReference<Object> result;

        SignedIn(AtomicReference<Object> result) {
            super(1);
            this.result = result;
        }

        @Override
        public kotlin.Unit invoke(Boolean ok) {
            // The result is kept as an Object so that null can mean the listener has not been
            // called yet.
            result.set(ok);
            return kotlin.Unit.INSTANCE;
        }
    }
}
