package app.billing2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.drawing.cloud.DrawingRepository
import app.store.entity.DrawingInfo
import app.store.entity.Rating
import com.dorrinia.photomessage.room.database.DrawingDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DrawingInfoManager : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    fun addDownloads(context: Context, drawingInfo: DrawingInfo) {
        // With no dispatcher given, this scope runs on Dispatchers.Default, not the object's IO
        // context.
        CoroutineScope(Job()).launch {
            // The first caller builds the shared database, and later calls reuse the instance.
            if (DrawingDatabase.instance == null) {
                synchronized(DrawingDatabase::class) {
                    val builder = Room.databaseBuilder(context.applicationContext, DrawingDatabase::class.java, "drawingInfo.db")
                    builder.allowMainThreadQueries()
                    DrawingDatabase.instance = builder.build()
                }
            }
            DrawingDatabase.instance?.apply {
                val ratingDao = this.ratingDao()
                val rating = ratingDao.getRating(drawingInfo.id)
                // Each drawing adds to the remote download count at most once. A stored downloads
                // of zero or less becomes 1 and counts, while 1 or more skips.
                if (rating != null) {
                    if (rating.downloads <= 0) {
                        rating.downloads = 1
                        ratingDao.update(rating)
                        DrawingRepository.getInstance().incrementDownloadCount(drawingInfo.id)
                    }
                } else {
                    // With no local rating yet, store one and count this download remotely.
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
                    DrawingDatabase.instance = builder.build()
                }
            }
            DrawingDatabase.instance?.apply {
                val drawingDao = this.drawingDao()
                // The query returns LiveData right away, and rows arrive when it is observed.
                val livedata = drawingDao.queryByCategory(tabIndex)
                withContext(Dispatchers.Main) {
                    listener.invoke(livedata)
                }
            }
        }
    }
}
