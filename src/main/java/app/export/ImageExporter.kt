/*
 * Renders a project into one image file, either an animated GIF or a JPEG, and writes it to the
 * given stream. start() launches exporting() on a background coroutine. exporting() paints the
 * background colour, the placed thumbnail and a bottom-right watermark area onto one bitmap, then
 * either steps the drawings through the project timeline into GIF frames or draws them once at
 * exportTime for a JPEG. Progress and the final ExportResult reach the listener on the main
 * dispatcher. cancel() only raises a flag that the loops check between iterations.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import app.export.VideoExporter.ExportResult
import app.export.VideoExporter.ExportResult.RESULT_ALREADY_EXPORTING
import app.export.VideoExporter.ExportResult.RESULT_CANCEL
import app.export.VideoExporter.ExportResult.RESULT_FAIL
import app.export.VideoExporter.ExportResult.RESULT_SUCCESS
import app.project.Project
import app.project.Setting
import app.util.tagOf
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageExporter(
        private val project: Project,
        private val width: Int,
        private val height: Int,
        private val mode: Int,
        private val frameRate: Int,
        private val output: OutputStream?,
        private val watermark: Bitmap,
        private val exportTime: Long,
        private val listener: VideoExporter.ExportListener
) : VideoExporter {
    /**
     * Holds the running export; start() uses it only to refuse a second export while one is
     * active.
     */
    private var exportJob: Job? = null
    /**
     * Cleared by start(), so a later start() on this instance exports again after a cancel.
     */
    private var cancelled: Boolean = false

    /**
     * Both early exits report on the calling thread, while a launched export reports from the Main
     * dispatcher.
     */
    override fun start() {
        if (output == null) {
            listener.onFinished(RESULT_FAIL)
            return
        }
        if (exportJob?.isActive == true) {
            listener.onFinished(RESULT_ALREADY_EXPORTING)
            return
        }
        cancelled = false

        exportJob = GlobalScope.launch(Dispatchers.Default) {
            try {
                val result = exporting()
                withContext(Dispatchers.Main) { listener.onFinished(result) }
            } catch (e: CancellationException) {
                withContext(Dispatchers.Main) { listener.onFinished(RESULT_CANCEL) }
            }
        }
    }

    /**
     * Takes effect at the next loop check in exporting(); the job itself is not cancelled, so
     * RESULT_CANCEL comes back as the returned result.
     */
    override fun cancel() {
        cancelled = true
    }

    private suspend fun exporting(): ExportResult {
        val out = output ?: return RESULT_FAIL
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val ptBackground = Canvas(background)
        ptBackground.drawColor(project.backgroundColor)

        // 右下角畫浮水印
        val watermarkPosition = RectF()
        val W = width.toFloat()
        val H = height.toFloat()
        // The height is 0.15 of W scaled by H/W, which is 0.15 of H, so for 1080x1920 the
        // watermark box is 162x288, pinned to the bottom-right corner.
        val watermarkWidth = 0.15f * W
        val watermarkHeight = watermarkWidth * H / W
        watermarkPosition.set(W - watermarkWidth, H - watermarkHeight, W, H)

        val paint = Paint()

        val thumbnail = project.thumbnailBitmap
        if (thumbnail != null) {
            val picWidth = thumbnail.width.toFloat()
            val picHeight = thumbnail.height.toFloat()

            ptBackground.save() // 保留背景的 canvas
            ptBackground.translate((W - picWidth) / 2f, (H - picHeight) / 2f) // 中央
            ptBackground.save() // 保留平移的 canvas
            // Offsets are in project coordinates; dividing by project.width or height and
            // multiplying by W or H maps them to export pixels, e.g. offsetX 100 on a 540-wide
            // project becomes 200 when W is 1080.
            ptBackground.translate(project.offsetX * W / project.width, project.offsetY * H / project.height) // 以重心來平移
            ptBackground.scale(project.scale * W / project.width, project.scale * H / project.height,
                    picWidth / 2f, picHeight / 2f) // 旋轉中心點為圖片重心
            ptBackground.rotate(project.rotation, picWidth / 2f, picHeight / 2f)
            ptBackground.drawBitmap(thumbnail, 0f, 0f, paint)
            // The two restores pop the two saves in reverse order, so later JPEG draws on
            // ptBackground are untransformed.
            ptBackground.restore()
            ptBackground.restore()
        }

        // Each GIF frame begins by repainting this copy from background.
        val face = Bitmap.createBitmap(background)
        val ptFace = Canvas(face)

        val drawing = project.drawings
        for (singleDrawing in drawing) {
            // Drawings are reset here and again after either output path, since draw() is passed a
            // timeline position.
            singleDrawing.reset()
        }

        val end = project.computeDuration() + 1000f // 至少要跑一秒
        val step = 1000f / frameRate

        val speed = Setting.prefs?.getFloat("gif_speed", 2f) ?: 2f
        // Example: frameRate 10 gives a step of 100 ms; with the default gif_speed of 2, stepL is
        // 200 ms of timeline per frame, so a 2000 ms project (end 3000) gets frames at 0, 200, up
        // to 3000, sixteen in all.
        var stepL = (step * speed).toInt()

        Log.d(tagOf(), "Export Start(0, $end)")
        // Mode 1 builds a GIF and mode 2 a JPEG.
        when (mode) {
            1 -> { // 產出為 GIF
                val bos = ByteArrayOutputStream()
                val gifEncoder = GifEncoder()
                // Integer division: frameRate 10 gives 1000/10/10 = 10, and gif_speed does not
                // change it.
                gifEncoder.delay = 1000 / frameRate / 10 // 一個 frame 的播放時間
                gifEncoder.repeat = 0 // 循環次數
                gifEncoder.quality = 8
                gifEncoder.start(bos)

                var progress = 0L
                // The flag is checked once per frame, so the frame being drawn always completes.
                while (!cancelled && progress <= end) {
                    // 背景
                    ptFace.drawBitmap(background, 0f, 0f, paint)

                    // 手繪
                    for (singleDrawing in drawing) {
                        singleDrawing.draw(width.toFloat(), height.toFloat(), ptFace, progress)
                    }

                    // 浮水印
                    ptFace.drawBitmap(watermark, null, watermarkPosition, paint)

                    // 加入到 GIF 圖片序列中
                    gifEncoder.addFrame(face)

                    // 進行到下一個影格
                    progress += stepL

                    // 回報進度
                    withContext(Dispatchers.Main) { listener.onProgress(progress / end) }
                    Log.d(tagOf(), "Export precess($progress, $end)")
                }

                gifEncoder.finish()
                Log.d(tagOf(), "Export Done($progress, $end) cancel($cancelled)")

                for (singleDrawing in drawing) {
                    singleDrawing.reset()
                }

                // On cancel nothing is written to out.
                if (cancelled) return RESULT_CANCEL

                // The whole GIF is buffered in bos and written in one call, only after encoding
                // finishes.
                try {
                    out.write(bos.toByteArray())
                    out.flush()
                    out.close()
                } catch (e: FileNotFoundException) {
                    Log.d(tagOf(), "Export fail($e)")
                    return RESULT_FAIL
                } catch (e: IOException) {
                    Log.d(tagOf(), "Export fail($e)")
                    return RESULT_FAIL
                }
                return RESULT_SUCCESS

            }

            2 -> { // 產出為 JPEG
                var result = RESULT_SUCCESS
                try {
                    var p = 0f
                    // Progress rises by 0.01 after each 25 ms sleep, about 100 steps over roughly
                    // 2.5 s, with the cancel flag checked between steps.
                    while (!cancelled && p < 1f) {
                        Thread.sleep(25)
                        onProgress(p)
                        p += 0.01f
                    }
                    if (cancelled) return RESULT_CANCEL
                    for (singleDrawing in drawing) {
                        // Drawings are drawn once, at exportTime, straight onto the background.
                        singleDrawing.draw(width.toFloat(), height.toFloat(), ptBackground, exportTime)
                    }

                    ptBackground.drawBitmap(watermark, null, watermarkPosition, paint)
                    // compress answers false when writing to the output fails.
                    if (!background.compress(Bitmap.CompressFormat.JPEG, Setting.prefs?.getInt("jpeg_quality", 100) ?: 100, out)) result = RESULT_FAIL
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = RESULT_FAIL
                }

                for (singleDrawing in drawing) {
                    singleDrawing.reset()
                }

                return result
            }
        }

        // Reached only when mode is neither 1 nor 2, with nothing written to out.
        return RESULT_SUCCESS
    }

    /**
     * Used by the JPEG loop; the GIF loop switches to Main inline for the same purpose.
     */
    private suspend fun onProgress(progress: Float) = withContext(Dispatchers.Main) { listener.onProgress(progress) }
}
