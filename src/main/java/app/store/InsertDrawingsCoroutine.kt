/*
 * Suspending write path for DrawingsCallback: deletes the given rows, inserts the new ones, then
 * notifies the refresher on the main thread.
 */
package app.store

import app.store.entity.DrawingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DrawingInfoManager.DrawingsCallback.insertDrawingsCoroutine(
    deleted: ArrayList<DrawingInfo>,
    drawings: ArrayList<DrawingInfo>,
) {
    val drawingDao = database.drawingDao()
    drawingDao.deleteDrawingInfos(deleted)
    drawingDao.insert(drawings)
    withContext(Dispatchers.Main) {
        refresher.onResult()
    }
}
