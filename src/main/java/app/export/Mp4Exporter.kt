/*
 * Renders a project into an H.264 MP4 by drawing each frame onto the input surface of an
 * asynchronous MediaCodec encoder. The encoder's callbacks start the MediaMuxer on its first
 * output format and write each encoded sample to it. start() runs exporting() on a background
 * coroutine and reports the result to the listener on the main dispatcher. The render loop and the
 * codec callbacks share failed, encodingEnded, trackIndex and muxerStarted. The encoder must be
 * configured before drawing, and teardown runs in a fixed order: end of stream, wait for EOS, stop
 * the muxer, then release the encoder and surface.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import android.util.Log
import android.view.Surface
import app.export.VideoExporter.ExportListener
import app.export.VideoExporter.ExportResult
import app.project.Project
import app.project.Setting
import app.util.tagOf
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * outputTarget is cast to FileDescriptor on Android Q and later and to File before that; a null
 * target makes start() report RESULT_FAIL.
 */
class Mp4Exporter(project: Project, width: Int, height: Int, frameRate: Int, bitrate: Int, outputTarget: Any?, watermark: Bitmap, listener: ExportListener) : VideoExporter {
    private val project: Project = project
    private val width: Int = width
    private val height: Int = height
    private val frameRate: Int = frameRate
    private val bitrate: Int = bitrate
    private val outputTarget: Any? = outputTarget
    private val watermark: Bitmap = watermark
    @JvmField val listener: ExportListener = listener

    /**
     * The encoder's output format, stored by onOutputFormatChanged and read by startMuxer's
     * addTrack.
     */
    private var format: MediaFormat? = null
    private var encoder: MediaCodec? = null
    private var inputSurface: Surface? = null
    private var muxer: MediaMuxer? = null
    /**
     * True only after muxer.start(), so teardown calls stop() only on a muxer that was started.
     */
    private var muxerStarted = false
    /**
     * Set from codec callbacks; it ends the render loop and makes the result RESULT_FAIL even if
     * the export was cancelled.
     */
    private var failed = false
    /**
     * Counts samples written to the muxer and drives their presentation times; configureEncoder
     * resets it.
     */
    private var frameCount: Long = 0
    private var encodingEnded = false
    private var cancelled = false
    private var job: Job? = null
    /**
     * Stays -1 until the first output format arrives, which lets onOutputFormatChanged tell the
     * first format from later ones.
     */
    private var trackIndex = -1

    /**
     * Needs format to be set first. An exception is printed and rethrown, and
     * onOutputFormatChanged turns it into failed.
     */
    private fun startMuxer() {
        try {
            if (muxer == null) {
                muxer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaMuxer(outputTarget as FileDescriptor, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } else {
                    MediaMuxer((outputTarget as File).absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        // The track must be added before start(), and samples can only be written once
        // muxerStarted is true.
        muxer?.let {
            trackIndex = it.addTrack(format!!)
            it.start()
            muxerStarted = true
        }
    }

    private suspend fun exporting(): ExportResult {
        val backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val backgroundCanvas = Canvas(backgroundBitmap)
        backgroundCanvas.drawColor(project.backgroundColor)

        val outputWidth = width.toFloat()
        val outputHeight = height.toFloat()
        // The rect is 15% of each output dimension in the bottom-right corner: 1280x720 gives
        // 192x108 at (1088,612).
        val watermarkWidth = outputWidth * 0.15f
        val watermarkHeight = outputHeight * watermarkWidth / outputWidth
        val watermarkRect = RectF()
        watermarkRect.set(outputWidth - watermarkWidth, outputHeight - watermarkHeight, outputWidth, outputHeight)
        val paint = Paint()

        // Centers the thumbnail, then applies the project's offset, scale and rotation about its
        // center. With no thumbnail, the background is only the color.
        project.thumbnailBitmap?.let { bitmap ->
            val bitmapWidth = bitmap.width.toFloat()
            val bitmapHeight = bitmap.height.toFloat()

            backgroundCanvas.save()
            backgroundCanvas.translate((width - bitmapWidth) / 2f, (height - bitmapHeight) / 2f)

            val scale = project.scale
            val projectOriginalWidth = project.width
            val projectOriginalHeight = project.height

            // Offsets are in project coordinates: an offsetX of 100 with a project width of 640
            // and an output width of 1280 gives 200.
            val offsetX = project.offsetX * outputWidth / projectOriginalWidth
            val offsetY = project.offsetY * outputHeight / projectOriginalHeight

            backgroundCanvas.save()
            backgroundCanvas.translate(offsetX, offsetY)
            // Maps project size to output size times project.scale, so 1280 over 640 at scale 1
            // gives 2.
            backgroundCanvas.scale((outputWidth * scale) / projectOriginalWidth, (outputHeight * scale) / projectOriginalHeight, bitmapWidth / 2f, bitmapHeight / 2f)
            backgroundCanvas.rotate(project.rotation, bitmapWidth / 2f, bitmapHeight / 2f)

            backgroundCanvas.drawBitmap(bitmap, 0f, 0f, paint)
            backgroundCanvas.restore()
            // The two restores undo the two saves above.
            backgroundCanvas.restore()
        }

        val drawBackgroundBitmap = Bitmap.createBitmap(backgroundBitmap)
        val drawBackgroundCanvas = Canvas(drawBackgroundBitmap)

        // reset is called on every stroke before the loop and again after it.
        for (stroke in project.drawings) {
            stroke.reset()
        }

        // The duration is computeDuration plus 1000, in the same units as timestamp.
        val duration = project.computeDuration() + 1000

        Log.d(tagOf(), "Export Start(0, $duration)")
        try {
            configureEncoder()
        } catch (e: Exception) {
            encoder?.release()
            encoder = null
            return ExportResult.RESULT_FAIL
        }
        if (encoder == null || inputSurface == null) {
            return ExportResult.RESULT_FAIL
        }
        // Integer math: a duration of 5000 at 30 fps gives a frameTime of 166 and a timeout of 15.
        // waitTime counts from the export start, so a frame only sleeps while total elapsed time
        // is under timeout.
        val frameTime = duration / frameRate
        val timeout = 2500 / frameTime
        val startExportingTime = System.currentTimeMillis()
        // A step of 1000/frameRate scaled by the mp4_speed preference and truncated: 30 fps at
        // speed 1 gives 33, and speed 2 gives 66.
        val increment = (1000f / frameRate * (Setting.prefs?.getFloat("mp4_speed", 1f) ?: 1f)).toInt()
        var timestamp = 0L
        // The loop ends on a codec failure, a cancel, or when timestamp passes duration.
        while (!failed) {
            if (cancelled) {
                break
            }
            if (timestamp <= duration) {
                drawBackgroundCanvas.drawBitmap(backgroundBitmap, 0f, 0f, paint)
                // Iterates over a snapshot of the drawings list.
                val drawings = ArrayList(project.drawings)
                for (path in drawings) {
                    path.draw(width.toFloat(), height.toFloat(), drawBackgroundCanvas, timestamp)
                }
                // The watermark is drawn last, so it sits above the drawings.
                drawBackgroundCanvas.drawBitmap(watermark, null, watermarkRect, paint)
                // Posting in finally hands the frame to the encoder even if drawBitmap throws.
                val canvas = inputSurface!!.lockCanvas(null)
                try {
                    canvas.drawBitmap(drawBackgroundBitmap, 0f, 0f, paint)
                } finally {
                    inputSurface!!.unlockCanvasAndPost(canvas)
                }
                timestamp += increment
                // The last frame can report slightly over 1: a timestamp of 5016 against 5000
                // gives 1.003.
                val progress = timestamp.toFloat() / duration
                withContext(Dispatchers.Main) {
                    ExportProgressJob(this@Mp4Exporter, progress, null).invokeSuspend(Unit)
                }
                val waitTime = System.currentTimeMillis() - startExportingTime
                if (waitTime < timeout) {
                    Thread.sleep(timeout.toLong() - waitTime)
                }
                Log.d(tagOf(), "Export precess($timestamp, $duration)")
            } else {
                break
            }
        }
        for (path in project.drawings) {
            path.reset()
        }
        // The encoder later emits an EOS buffer, and onOutputBufferAvailable then sets
        // encodingEnded.
        encoder!!.signalEndOfInputStream()
        // Waits up to 2000 in 30 ms steps, then tears down even if EOS never arrived.
        var sleepTime = 2000
        while (!encodingEnded && sleepTime > 0) {
            Thread.sleep(30)
            sleepTime -= 30
        }
        // The muxer is still null here if no output format ever arrived.
        if (muxer != null) {
            try {
                if (muxerStarted) {
                    muxer!!.stop()
                }
                muxer!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            muxer = null
        }
        if (encoder != null) {
            try {
                encoder!!.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            encoder!!.release()
            encoder = null
        }
        if (inputSurface != null) {
            inputSurface!!.release()
            inputSurface = null
        }
        // A failure outranks a cancel.
        if (failed) {
            return ExportResult.RESULT_FAIL
        }
        Log.d(tagOf(), "Export Done($timestamp, $duration) cancel($cancelled)")
        return if (cancelled) ExportResult.RESULT_CANCEL else ExportResult.RESULT_SUCCESS
    }

    override fun start() {
        if (outputTarget == null) {
            listener.onFinished(ExportResult.RESULT_FAIL)
            return
        }
        // A second call during an active export only reports RESULT_ALREADY_EXPORTING and leaves
        // the running job alone.
        if (job?.isActive == true) {
            listener.onFinished(ExportResult.RESULT_ALREADY_EXPORTING)
            return
        }
        // A new export starts from a clean state, also after an earlier one finished or was cancelled.
        trackIndex = -1
        muxerStarted = false
        encodingEnded = false
        failed = false
        cancelled = false
        // exporting() blocks its thread with Thread.sleep, so it runs on Dispatchers.Default. A
        // CancellationException is reported as RESULT_CANCEL.
        job = GlobalScope.launch(Dispatchers.Default) {
            try {
                val result = exporting()
                withContext(Dispatchers.Main) {
                    listener.onFinished(result)
                }
            } catch (ce: CancellationException) {
                withContext(Dispatchers.Main) {
                    listener.onFinished(ExportResult.RESULT_CANCEL)
                }
            }
        }
    }

    /**
     * Either returns true or throws; exporting treats any exception as RESULT_FAIL.
     */
    private fun configureEncoder(): Boolean {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        // Requests a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

        try {
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        if (encoder == null) {
            throw RuntimeException("Encoder create failed")
        }
        frameCount = 0
        // Setting the callback before configure puts the codec in asynchronous mode.
        encoder?.setCallback(object : MediaCodec.Callback() {
            // Left empty because frames come through the input surface, not input buffers.
            override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
            }

            override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
                val encodedData = encoder!!.getOutputBuffer(index)
                // Codec config data is not written as a sample; the output format given to
                // addTrack already holds it.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    Log.d(tagOf(), "video encoder: codec config buffer")
                    encoder!!.releaseOutputBuffer(index, false)
                    return
                }
                if (info.size != 0) {
                    // The timestamp comes from the count of written samples, not from the frame's
                    // render time. At 30 fps integer math gives frameCount 1 → 1000/30 = 33 → 33000 µs,
                    // and frameCount 30 → 1,000,000 µs.
                    info.presentationTimeUs = frameCount * 1000 / frameRate * 1000
                    Log.d(tagOf(), "video encoder: returned buffer for time " + info.presentationTimeUs)
                    // A sample that arrives with no muxer is dropped without advancing frameCount.
                    if (muxer != null) {
                        muxer!!.writeSampleData(trackIndex, encodedData!!, info)
                        frameCount++
                    }
                }
                // Every buffer is released, even an empty one, before the EOS flag is checked.
                encoder!!.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    Log.d(tagOf(), "video encoder: EOS")
                    synchronized(this) { encodingEnded = true }
                }
            }

            override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
                e.printStackTrace()
                // failed stops the render loop, and the export ends as RESULT_FAIL.
                failed = true
            }

            override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
                // Only the first format change starts the muxer, since a started muxer cannot take
                // new tracks; a later change marks the export failed.
                if (trackIndex < 0) {
                    this@Mp4Exporter.format = encoder!!.outputFormat
                    try {
                        startMuxer()
                    } catch (e: Exception) {
                        failed = true
                    }
                } else {
                    failed = true
                }
            }
        })
        // The input surface must be created after configure and before start.
        encoder?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = encoder?.createInputSurface()
        encoder?.start()
        return true
    }

    /**
     * The flag only stops drawing; the encoder is still ended and released, and the result is
     * RESULT_CANCEL.
     */
    override fun cancel() {
        cancelled = true
    }
}
