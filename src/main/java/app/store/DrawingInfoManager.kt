/*
 * Keeps a local Room cache of drawing metadata in step with the Firestore "drawings" collection
 * and answers UI queries from it. Each entry point opens the shared DrawingDatabase on first use
 * with a double-checked lock, then works in a new coroutine off the main thread and hands UI
 * results over on the main thread. refreshDrawings reads the newest stored timestamp, fetches the
 * collection when signed in, and passes the resulting map to a DrawingsCallback. That callback
 * stores published drawings and deletes unpublished ones.
 */
package app.store

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.Room
import app.drawing.cloud.DrawingRepository
import app.drawing.cloud.DrawingsSnapshotListener
import app.drawing.cloud.FetchFailureListener
import app.project.Project
import app.store.entity.DrawingInfo
import app.store.entity.Rating
import com.dorrinia.photomessage.firebase.model.Drawing
import com.dorrinia.photomessage.room.database.DrawingDatabase
import com.google.firebase.firestore.FirebaseFirestore
import app.util.tagOf
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

object DrawingInfoManager : CoroutineScope {
    @JvmField
    val placeholder: DrawingInfoManager? = null

    /**
     * Returns the object itself, so Java callers can use the getInstance pattern.
     */
    @JvmStatic
    fun getInstance() = this

    /**
     * Each read builds a new SupervisorJob, so coroutines launched on this scope share no parent
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Records a download of the drawing, and bumps the server count only when no Rating exists or
     * its downloads value is zero or less. For example, a stored downloads of 0 becomes 1 and the
     * server count is incremented, while a stored value of 3 changes nothing.
     */
    fun addDrawing(context: Context, drawingInfo: DrawingInfo) {
        CoroutineScope(Job()).launch {
            // The outer check skips the lock once the database is built. The inner check stops a
            // second build if two coroutines reach the lock together.
            if (DrawingDatabase.instance == null) {
                synchronized(DrawingDatabase::class) {
                    val builder = Room.databaseBuilder(context.applicationContext, DrawingDatabase::class.java, "drawingInfo.db")
                    builder.allowMainThreadQueries()
                    if (DrawingDatabase.instance == null) DrawingDatabase.instance = builder.build()
                }
            }
            DrawingDatabase.instance?.apply {
                val ratingDao = this.ratingDao()
                val rating = ratingDao.getRating(drawingInfo.id)
                if (rating != null) {
                    if (rating.downloads <= 0) {
                        rating.downloads = 1
                        ratingDao.update(rating)
                        DrawingRepository.getInstance().incrementDownloadCount(drawingInfo.id)
                    }
                } else {
                    // A new Rating row is inserted, so later calls find it and take the branch
                    // above instead.
                    ratingDao.insert(Rating(drawingInfo.id, 0, 0, 1))
                    DrawingRepository.getInstance().incrementDownloadCount(drawingInfo.id)
                }
            }
        }
    }

    fun getDrawings(context: Context, tabIndex: Int, listener: (LiveData<List<DrawingInfo>>) -> Unit) {
        CoroutineScope(Job()).launch {
            if (DrawingDatabase.instance == null) {
                synchronized(DrawingDatabase::class) {
                    val builder = Room.databaseBuilder(context.applicationContext, DrawingDatabase::class.java, "drawingInfo.db")
                    builder.allowMainThreadQueries()
                    if (DrawingDatabase.instance == null) DrawingDatabase.instance = builder.build()
                }
            }
            DrawingDatabase.instance?.apply {
                val drawingDao = this.drawingDao()
                // The tab index is passed straight through as the category value.
                val livedata = drawingDao.queryByCategory(tabIndex)
                withContext(Dispatchers.Main) {
                    listener.invoke(livedata)
                }
            }
        }
    }

    /**
     * The drawing's project once its destination is known from the local index; null without a database.
     */
    fun findById(id: String): LiveData<Project>? {
        val database = DrawingDatabase.instance ?: return null
        // Each time the id query emits, the first row's destination is loaded. An empty list gives
        // no source, so nothing more is emitted until a row appears.
        return Transformations.switchMap(database.drawingDao().queryById(id)) { list ->
            list.firstOrNull()?.let { DrawingRepository.getInstance().loadDrawing(it.destination) }
        }
    }


    fun refreshDrawings(context: Context, onResult: () -> Unit) = CoroutineScope(Job()).launch {
        if (DrawingDatabase.instance == null) {
            synchronized(DrawingDatabase::class) {
                val builder = Room.databaseBuilder(context.applicationContext,
                    DrawingDatabase::class.java, "drawingInfo.db")
                // Unlike the other entry points, this builder drops data on a schema mismatch and
                // does not allow main-thread queries. Whichever entry point builds first decides
                // these options.
                builder.fallbackToDestructiveMigration()
                if (DrawingDatabase.instance == null) DrawingDatabase.instance = builder.build()
            }
        }
        val drawingDatabase = DrawingDatabase.instance ?: return@launch
        // Holds the newest stored update time, which is logged and handed to the failure listener.
        val timestamp = drawingDatabase.drawingDao().lastTimestamp()
        val repository = DrawingRepository.getInstance()
        val listener = DrawingsCallback(drawingDatabase)
        if (!repository.isSignedIn) {
            Log.d(repository.tagOf(), "[fetchDrawing] is signed")
            // When signed out, the callback gets an empty map, so no drawing is inserted or listed
            // for deletion.
            listener(HashMap())
        } else {
            val fireStore = FirebaseFirestore.getInstance()
            val drawingMap = HashMap<String, Drawing>()
            Log.i(repository.tagOf(), "fetch Drawings from server with: $timestamp")
            val collection = fireStore.collection("drawings")
            // The filtered queries returned here are not used, so the whole collection is fetched.
            collection.whereGreaterThan("updateTime", timestamp)
            collection.whereNotEqualTo("category", 0)
            val task = collection.get()
            // Both listeners share drawingMap and the same DrawingsCallback, and they run later,
            // when the Firestore task finishes.
            task.addOnCompleteListener(DrawingsSnapshotListener(repository, drawingMap, listener))
            task.addOnFailureListener(FetchFailureListener(repository, timestamp, listener, drawingMap))
        }
        // This runs as soon as the fetch has been started, before the listeners above fire. The
        // caller is therefore not told when rows are written.
        withContext(Dispatchers.Main) { onResult() }
    }

    /** Told when the fetched drawings are written (insertDrawingsCoroutine). */
    fun interface Refresher {
        fun onResult()
    }

    /**
     * Implements the function type, so it is invoked directly as listener(map). The default
     * refresher does nothing.
     */
    class DrawingsCallback(val database: DrawingDatabase, val refresher: Refresher = Refresher {})
        : (Map<String, Drawing>) -> Unit {
        override fun invoke(drawingMap: Map<String, Drawing>) {
            val drawings = ArrayList<DrawingInfo>()
            val disabled = ArrayList<String>()
            // For example, the map {a: published, b: not published} gives drawings with a's info
            // and disabled ["b"].
            for ((key, value) in drawingMap) {
                if (!value.publish) {
                    disabled.add(key)
                    continue
                }
                drawings.add(
                    DrawingInfo(
                        key,
                        value.category,
                        value.createTime,
                        value.destination,
                        value.downloads,
                        value.good,
                        value.publish,
                        value.shortLink,
                        value.updateTime
                    )
                )
            }
            // Without a dispatcher, the writes run on Dispatchers.Default. invoke returns before
            // the rows are stored, and the refresher is not called here.
            CoroutineScope(Job()).launch {
                database.drawingDao()
                    .insertDrawings(drawings)
                database.drawingDao()
                    .deleteDrawings(disabled)
            }
        }
    }
}
