/*
 * Builds an animated GIF preview of a project and reports where it was saved. A permit from a
 * shared semaphore is held for the whole build, and an existing file from proj.gifFile() is reused
 * as is. Otherwise a static background is composed once from the project's bitmap. The project's
 * drawings are then replayed over time on a copy of that background, and each frame goes to
 * GifEncoder. The encoded bytes are written to the cache file, and onDone receives the path on the
 * main thread.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import app.project.Project
import app.util.tagOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

object GifThumbnail: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    // At most five thumbnails are built at the same time
    private val lock = Semaphore(5)

    suspend fun make(
        proj: Project,
        width: Int, height: Int,
        fps: Int, exportDuration: Int,
        onDone: ((path: String) -> Unit)
    ) {
        lock.withPermit {
            val cache = proj.gifFile()
            // A cached file skips all rendering, so onDone still runs on the main thread with the
            // existing path.
            if(cache.exists()) {
                withContext(Dispatchers.Main) {
                    Log.i(tagOf(), "Make Done : cache exist")
                    onDone(cache.absolutePath)
                }
                return
            }

            val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                canvas.drawColor(proj.backgroundColor)
                val paint = Paint()
                // Falls back from the thumbnail to the source bitmap to decoding; if all give
                // null, the background is only the project's background color.
                val originalBitmapRaw = proj.thumbnailBitmap ?: proj.sourceBitmap
                val originalBitmap = originalBitmapRaw ?: proj.decodeBitmap()
                if(originalBitmap != null) {
                        val bw = originalBitmap.width.toFloat()
                        val bh = originalBitmap.height.toFloat()
                        val vw = width.toFloat()
                        val vh = height.toFloat()

                        canvas.save()
                        // Centers the bitmap in the output before the project transform is
                        // applied.
                        canvas.translate(
                            (vw - bw) / 2f, (vh - bh) / 2f
                        )

                        // Maps the project's scale and offsets from the proj.width × proj.height
                        // space to the output size; for example scale 2 with proj.width 1080 and
                        // width 270 gives scaleX 0.5.
                        val scaleX = proj.scale * vw / proj.width
                        val scaleY = proj.scale * vh / proj.height
                        val translationX = proj.offsetX * vw / proj.width
                        val translationY = proj.offsetY * vh / proj.height

                        canvas.save()
                        canvas.translate(translationX, translationY)
                        canvas.scale(scaleX, scaleY, bw / 2f, bh / 2f)
                        canvas.rotate(proj.rotation, bw / 2f, bh / 2f)
                        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
                        canvas.restore()

                        canvas.restore()
                }
            }
            // Frames draw on a copy, so the background stays clean and is redrawn at the start of
            // each frame to erase the previous one.
            val bitmap = Bitmap.createBitmap(background)

            val canvas = Canvas(bitmap)
            for(drawing in proj.drawings) {
                // Drawings are reset so the replay starts from time zero.
                drawing.reset()
            }
            val duration = proj.computeDuration() + 1000
            val paint = Paint()
            // The step is the duration split by fps, so the frame count depends on fps, not
            // length; 4000 ms at fps 10 gives step 400 and 11 frames, 0 to 4000 inclusive.
            val step = (duration / fps).toLong()
            Log.d(tagOf(), "Make Start(0, $duration)")

            val outputStream = ByteArrayOutputStream()
            val gifEncoder = GifEncoder().apply {
                // Integer division; exportDuration 3000 at fps 10 gives 30.
                delay = exportDuration / fps / 10
                repeat = 0
                quality = 8
                start(outputStream)
            }

            var time = 0L
            while(time <= duration) {
                canvas.drawBitmap(background, 0f, 0f, paint)
                for(drawing in proj.drawings) {
                    drawing.draw(width.toFloat(), height.toFloat(), canvas, time)
                }
                gifEncoder.addFrame(bitmap)
                time += step
            }
            gifEncoder.finish()

            Log.i(tagOf(), "Make Done($time, $duration)")
            // Resets again so the drawings are left at their start state after this replay.
            for(drawing in proj.drawings) {
                drawing.reset()
            }

            // An empty path tells the caller that writing the file failed
            var result = ""
            // On a write failure the partial file is deleted, and result stays empty.
            try {
                FileOutputStream(cache).use {
                    it.write(outputStream.toByteArray())
                }
                result = cache.absolutePath
            } catch (e: FileNotFoundException) {
                Log.d(tagOf(), "make fail($e)")
                cache.delete()
            } catch (e: IOException) {
                Log.d(tagOf(), "make fail($e)")
                cache.delete()
            }

            withContext(Dispatchers.Main) {
                onDone(result)
            }
        }
    }

}
