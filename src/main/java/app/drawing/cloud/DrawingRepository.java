/*
 * Serves as the app's single cloud access point for drawings. It bumps a drawing's download
 * counter in Firestore, downloads and caches drawing files from Firebase Storage, and uploads
 * projects for public or link sharing. Each cloud operation first checks cloudEnabled; when the
 * flag is false, the operation returns at once or reports a null or failure result at once.
 * Storage and Firestore results are delivered on the main thread, where the cached LiveData
 * objects are updated.
 */
package app.drawing.cloud;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.store.DrawingInfoManager;
import app.project.Project;
import app.project.Setting;
import app.util.TagKt;

import b.h.f.v.j0.o0;
import b.h.f.v.j0.t;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.dorrinia.photomessage.R;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class DrawingRepository implements CoroutineScope {

    /**
     * The constructor sets this. The static initializer below creates the first instance, so
     * getInstance returns a non-null value once the class is loaded, and any later construction
     * replaces it.
     */
    public static DrawingRepository instance;
    public static final DrawingRepository Companion = null;

    /**
     * Gates the cloud calls in this class. When false, downloads report null, shares report
     * drawing_share_signout, and the counter is not touched.
     */
    public boolean cloudEnabled;
    /**
     * Set when an upload starts; ShareLinkListener and ShareUploadFailureListener clear it after
     * reporting. It is volatile so that a write from a listener is seen by any thread that reads
     * it.
     */
    public volatile boolean sharing;

    /**
     * Maps a drawing file name to the LiveData that loadDrawing returned for it. Only the
     * synchronized loadDrawing touches this map.
     */
    public final HashMap<String, LiveData<Project>> drawingCache = new HashMap<>();

    static {
        new DrawingRepository();
    }

    public static final DrawingRepository getInstance() {
        return instance;
    }

    public final void incrementDownloadCount(String id) {
        if (!this.cloudEnabled) {
            return;
        }

        FirebaseFirestore fireStore = FirebaseFirestore.getInstance();
        DocumentReference drawingRef = fireStore.collection("drawings").document(id);
        DownloadCountTransaction updateFunction = new DownloadCountTransaction(drawingRef);

        // Runs the update function as a transaction on the client's async queue
        Preconditions.checkNotNull(updateFunction, "Provided transaction update function must not be null.");
        // completionSource is handed to the queued b.h.f.v.o0.b_2, and its task is the only handle
        // kept on the outcome.
        Executor transactionExecutor = o0.g;
        fireStore.b();
        b.h.f.v.k_2 transactionCallback = new b.h.f.v.k_2(fireStore, transactionExecutor, updateFunction);
        t client = fireStore.h;
        client.b();
        b.h.f.v.o0.f_2.c queueExecutor = client.c.a_4;
        b.h.f.v.j0.n clientCall = new b.h.f.v.j0.n(client, transactionCallback);
        TaskCompletionSource<Transaction> completionSource = new TaskCompletionSource<>();
        queueExecutor.execute(new b.h.f.v.o0.b_2(clientCall, queueExecutor, completionSource));
        Task<Transaction> task = completionSource.getTask();

        // Success and failure are only logged. Callers get no result, and a failed increment is
        // not retried.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Transaction>() {

            @Override
            public void onSuccess(Transaction result) {
                Log.d(TagKt.tagOf(DrawingRepository.this), "Transaction success!");
            }
        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {

            @Override
            public final void onFailure(Exception e) {
                Log.w(TagKt.tagOf(DrawingRepository.this), "Transaction failure.", e);
            }
        });
    }

    public final void downloadFile(String where, final File saveTo, final Function1<? super Project, Unit> listener) {
        if (!this.cloudEnabled) {
            listener.invoke(null);
            return;
        }
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        StorageReference ref = storageRef.child(where);
        // At most 10485760 bytes (10 MiB) are read into memory; a larger file makes the task fail,
        // and the listener then gets null.
        Task<byte[]> task = ref.getBytes(10485760L);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<byte[]>() {

            @Override
            public void onSuccess(byte[] it) {
                if (it != null) {
                    // A failed write is only logged and its partial file removed. The project is
                    // still parsed from the bytes in memory and delivered.
                    try (FileOutputStream stream = new FileOutputStream(saveTo)) {
                        stream.write(it);
                        stream.flush();
                        Log.d(TagKt.tagOf(DrawingRepository.this), "download end: " + it.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                        saveTo.delete();
                    }

                    // This runs on the main thread, like the write above, so both the file write
                    // and the parse block that thread.
                    Project project = new Project();
                    project.fromBytes(it);
                    listener.invoke(project);
                } else {
                    listener.invoke(null);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {

            @Override
            public final void onFailure(Exception it) {
                Log.d(TagKt.tagOf(DrawingRepository.this), "download: failed " + it);
                listener.invoke(null);
            }
        });
    }

    public final synchronized LiveData<Project> loadDrawing(String destination) {
        // Without a slash there is no file name to key on, so null is returned and nothing is
        // cached or loaded.
        if (!destination.contains("/")) {
            return null;
        }
        // The cache key is the last path segment of the destination
        String fileName = destination.subSequence(
                destination.lastIndexOf("/") + 1, destination.length()).toString();
        // Example: "drawings/abc" and "other/abc" both map to the key "abc", so the second call
        // returns the first call's LiveData.
        if (this.drawingCache.containsKey(fileName)) {
            return this.drawingCache.get(fileName);
        }

        MutableLiveData<Project> liveData = new MutableLiveData<>();
        // The entry is cached before the load starts, so a repeat call gets the same LiveData even
        // while the download is pending. If the download yields null, the entry keeps a null value
        // and later calls do not retry the download.
        this.drawingCache.put(fileName, liveData);
        // A local copy in Setting.drawingDir takes priority over the cloud. downloadFile writes
        // the fetched bytes to this same file, so the next load finds it on disk.
        File file = new File(Setting.drawingDir, fileName);
        if (file.exists()) {
            Project drawingProject = new Project();
            drawingProject.loadFromFile(file);
            // setValue must run on the main thread, so on a cache miss with a local file,
            // loadDrawing has to be called from that thread.
            liveData.setValue(drawingProject);
        } else {
            downloadFile(destination, file, new ResultForwarder(liveData));
        }

        return liveData;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Builds a fresh SupervisorJob on each call, so contexts from different calls share no
        // parent job, and cancelling one does not cancel the others.
        return Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null));
    }

    public final boolean isSignedIn() {
        return this.cloudEnabled;
    }

    /**
     * Refreshes the local index of shared drawings from the cloud records, then runs onResult.
     */
    public final void load(Context context, Function0<Unit> onResult) {
        DrawingInfoManager.INSTANCE.refreshDrawings(context, onResult);
    }

    /**
     * Hands the listener the live list of one gallery tab (1 recently, 2 hot).
     */
    @SuppressWarnings("unchecked")
    public final void getDrawings(Context context, int tabIndex, Function1 listener) {
        DrawingInfoManager.INSTANCE.getDrawings(context, tabIndex, listener);
    }

    /**
     * Public share: uploads the project; DrawingUploadListener then records it in "drawings". The
     * callback gets (true, message) or (false, message); sharing stays set until then.
     */
    public final void shareDrawing(Context context, Project project, Function2 callback) {
        // Both share paths upload to the same drawings/<id> location, so sharing a project again
        // replaces the stored file.
        String drawingName = "drawings/" + project.id;
        UploadTask upload = upload(context, project, drawingName, callback);
        if (upload == null) {
            return;
        }
        upload.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DrawingUploadListener(this, drawingName, callback, context));
        upload.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DrawingUploadFailureListener(this, callback, context));
    }

    /**
     * Private share: uploads the project; ShareLinkUploadListener then makes the short link that
     * the callback gets.
     */
    public final void makeShareLink(Context context, Project project, Function2 callback) {
        String drawingName = "drawings/" + project.id;
        UploadTask upload = upload(context, project, drawingName, callback);
        if (upload == null) {
            return;
        }
        upload.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ShareLinkUploadListener(this, drawingName, callback, context));
        upload.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ShareUploadFailureListener(this, callback, context));
    }

    /**
     * Uploads the project to drawingName and sets sharing; when sign-in failed, the callback gets
     * (false, drawing_share_signout) and nothing is uploaded (null).
     */
    private UploadTask upload(Context context, Project project, String drawingName, Function2 callback) {
        if (!this.cloudEnabled) {
            callback.invoke(false, context.getString(R.string.drawing_share_signout));
            return null;
        }
        // Set before the upload starts; the upload's listeners are responsible for clearing it.
        this.sharing = true;
        return FirebaseStorage.getInstance().getReference().child(drawingName).putBytes(project.toBytes());
    }

    public DrawingRepository() {
        DrawingRepository.instance = this;
    }
}
