/*
 * Loads small thumbnails for media content URIs and caps how many loads run at once through a
 * shared semaphore. From Android Q, ContentResolver produces a 96x96 thumbnail. Older versions use
 * the mini thumbnail looked up by the URI's trailing id. Any exception yields null.
 */
package app.filter

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import kotlinx.coroutines.sync.Semaphore

class MediaStoreUtil {
    companion object {
        suspend fun thumbnailOfUri(context: Context, uri: Uri): Bitmap? {
            // A sixth concurrent caller suspends here until one of the five permits is released.
            thumbnailSemaphore.acquire()
            try {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.contentResolver.loadThumbnail(uri, Size(96, 96), null)
                } else {
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Thumbnails.getThumbnail(
                        context.contentResolver,
                        ContentUris.parseId(uri),
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        null
                    )
                }
            } catch (t: Exception) {
                t.printStackTrace()
                return null
            } finally {
                thumbnailSemaphore.release()
            }
        }

        private val thumbnailSemaphore = Semaphore(5)
    }
}
