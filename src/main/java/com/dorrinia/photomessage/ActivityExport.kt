/*
 * Runs one export of the current project to a .jpeg, .gif or .mp4 output and then lets the user
 * preview and share it. onCreate sets up the interstitial ad, the click handlers, the export mode
 * and an output name built from the project's last edit time. onStart either reuses an output
 * already saved under that name, or creates a new destination and starts an exporter: a pending
 * MediaStore entry on Android Q and later, or a public-directory File before that. The exporter
 * reports through exportListener, whose onFinished hands off to onExportFinished to publish or
 * delete the output, and the shared output field feeds the preview and sharing.
 */
package com.dorrinia.photomessage

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import app.billing.BillingWrapper
import app.export.ImageExporter
import app.export.Mp4Exporter
import app.export.VideoExporter
import app.util.ClickGuard
import app.project.AppConfig
import app.project.Setting

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import kotlinx.android.synthetic.main.activity_export.*

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

class ActivityExport : AppCompatActivity() {
    /**
     * Holds a File before Q and a MediaStore Uri from Q on. It stays null if the insert returns
     * null; finishing then neither publishes nor deletes anything, and sharing sends a null
     * stream.
     */
    private var output: Any? = null
    /**
     * Once set by onStart, later onStart calls return at once, so restarting the activity does not
     * begin a second export.
     */
    private var exporter: VideoExporter? = null
    /**
     * Only opened for the Mp4Exporter with a Uri output.
     */
    private var outputPfd: ParcelFileDescriptor? = null
    /**
     * Extension and share type map 1 to JPEG, 2 to GIF and anything else to MP4. The exporter
     * choice maps 2 to GIF, 3 to Mp4Exporter and anything else to the JPEG-sized ImageExporter.
     */
    private var exportMode = 0
    /**
     * Stays 0 unless the mode is 1, and is passed only to the JPEG-sized ImageExporter.
     */
    private var exportTime = 0L
    private lateinit var outputName: String
    private lateinit var context: Context
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Cleared once a progress call gets past the ad check, so the interstitial cannot appear
     * twice.
     */
    private var showInterstitial = true

    companion object {
        /**
         * Runs for every export result. The progress bar and thumbnail go to full whatever the
         * outcome, and then the output is either made visible or removed.
         */
        private fun onExportFinished(export: ActivityExport, success: Boolean) {
            export.rpProgressBar.progress = 1f
            export.image.alpha = 1f
            // The exporter has finished writing, so the video's descriptor is closed.
            export.outputPfd?.close()

            val outputContent = export.output
            if (outputContent != null) {
                if (success) {
                    export.showOutput(outputContent)
                    if (outputContent is File) {
                        // Files written to public directories before Q need a media scan before
                        // other apps list them.
                        MediaScannerConnection.scanFile(export.context, arrayOf(outputContent.absolutePath), null, null)
                    } else if (outputContent is Uri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Publish the finished media entry
                        val values = ContentValues().apply {
                            // The Images constant names the is_pending column that video entries
                            // share, so this also publishes MP4 entries.
                            put(MediaStore.Images.Media.IS_PENDING, 0)
                        }
                        export.contentResolver.update(outputContent, values, null, null)
                    }
                    // Showing the share card is also what later lets onBackPressed leave the
                    // activity.
                    export.shareCardView.visibility = View.VISIBLE
                    export.cancelCardView.visibility = View.INVISIBLE
                } else {
                    // The partial output is removed, so a later lookup by name in onStart does not
                    // take it for a finished export.
                    if (outputContent is File) {
                        if (outputContent.exists()) {
                            outputContent.delete()
                        }
                    } else if (outputContent is Uri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            export.contentResolver.delete(outputContent, null, null)
                        } catch (e: RecoverableSecurityException) {
                            // Deleting can require user consent. Here the exception is only
                            // logged, and the entry remains.
                            Log.d(export.TAG, e.toString())
                        }
                    }
                }
            }
        }

        private fun shareOutput(export: ActivityExport) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Uses the same mode-to-format mapping as the extension chosen in onCreate.
                type = when(export.exportMode) {
                    1 -> "image/jpeg"
                    2 -> "image/gif"
                    else -> "video/mp4"
                }
            }
            val outputContent = export.output
            var uri: Uri? = null
            if (outputContent != null) {
                if (outputContent is File) {
                    uri = export.context.let {
                        // A File is wrapped in a content URI from this FileProvider authority, so
                        // the read-grant flag above lets the receiving app open it.
                        FileProvider.getUriForFile(it, "com.dorrinia.photomessage.provider", outputContent)
                    }
                } else {
                    // Any non-File output is taken to be a Uri.
                    uri = outputContent as Uri
                }
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            export.startActivity(Intent.createChooser(shareIntent, "Share content"))
        }
    }

    private val exportListener = object : VideoExporter.ExportListener {
        override fun onProgress(progress: Float) {
            Log.d(TAG, "onExportProgress($progress)")
            // Progress is used as a 0 to 1 fraction, since it also drives the thumbnail alpha and
            // finishing sets both to 1.
            rpProgressBar.progress = progress
            image.alpha = progress
            // Example: for a non-premium user, progress 0.5 returns before the flag is cleared, so
            // a later call can still show the ad. Progress 0.85 with the ad loaded shows it and
            // clears the flag. Premium users go straight to clearing the flag.
            if (!BillingWrapper.getInstance().hasAutoRenewingPremium) {
                // The interstitial is shown at most once, late in the export
                if (!(progress > 0.8f && mInterstitialAd.isLoaded && showInterstitial)) {
                    return
                }
                mInterstitialAd.show()
            }
            showInterstitial = false
        }

        override fun onFinished(result: VideoExporter.ExportResult) {
            Log.d(TAG, "onExportDone($result)")
            // Every result reaches onExportFinished. All results except success also close the
            // activity, because only a successful output is left to preview and share.
            when(result) {
                VideoExporter.ExportResult.RESULT_SUCCESS -> {
                    Log.d(TAG, "onExportDone with success($result)")
                    onExportFinished(this@ActivityExport, true)
                }
                VideoExporter.ExportResult.RESULT_FAIL -> {
                    Log.d(TAG, "onExportDone with fail($result)")
                    onExportFinished(this@ActivityExport, false)
                    finish()
                }
                VideoExporter.ExportResult.RESULT_CANCEL -> {
                    Log.d(TAG, "onExportDone with cancel($result)")
                    onExportFinished(this@ActivityExport, false)
                    finish()
                }
                VideoExporter.ExportResult.RESULT_ALREADY_EXPORTING -> {
                    Log.d(TAG, "onExportDone with fail($result)")
                    onExportFinished(this@ActivityExport, false)
                    finish()
                }
            }
        }
    }

    /**
     * Back cancels any running export and stops the preview video. The activity only closes when
     * the share card is visible, that is, after a success or when onStart found an earlier output.
     */
    override fun onBackPressed() {
        exporter?.cancel()
        if (video.visibility == View.VISIBLE) {
            video.stopPlayback()
            video.visibility = View.INVISIBLE
        }
        if (shareCardView.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_export)

        context = this
        mInterstitialAd = InterstitialAd(this).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
        }

        // Ads load only for non-premium users. The extras cap ad content at the G rating, and
        // npa=1 asks AdMob for non-personalized ads while AppConfig is not enabled.
        if (!BillingWrapper.getInstance().hasAutoRenewingPremium) {
            val adRequestBuilder = AdRequest.Builder()
            val extras = Bundle()
            extras.putString("max_ad_content_rating", "G")
            if (!AppConfig.getInstance().enabled) {
                extras.putString("npa", "1")
            }
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            mInterstitialAd.loadAd(adRequestBuilder.build())
        }

        // The thumbnail starts faded, and the export listener's onProgress raises its alpha as
        // the export advances.
        image.setImageBitmap(AppConfig.getInstance().project.renderThumbnail(512, 512))
        // Clicks within 300 ms of the previous one are ignored
        cancelLayout.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Both click listeners share ClickGuard.lastClickTime, so a click on either
                    // button is dropped within 300 ms of the last accepted click on the other.
                    // Example: share accepted at 1000 ms, cancel at 1200 ignored, cancel at 1300
                    // accepted.
                    if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime >= 300) {
                        ClickGuard.lastClickTime = SystemClock.elapsedRealtime()
                        // Does nothing until onStart has created an exporter.
                        exporter?.cancel()
                    }
                }
            })
        shareLayout.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime >= 300) {
                        ClickGuard.lastClickTime = SystemClock.elapsedRealtime()
                        shareOutput(this@ActivityExport)
                    }
                }
            })

        // The ExportTime extra is read only for mode 1, and it defaults to the project's computed
        // duration.
        exportMode = intent.getIntExtra("ExportMode", 0)
        if (exportMode == 1) {
            exportTime = intent.getLongExtra("ExportTime", AppConfig.getInstance().project.computeDuration())
        }

        // With mode 2 this gives the app_project string, an underscore, the last edit time as
        // yyyyMMdd_HHmmss, then ".gif". An unedited project therefore keeps the same name, which
        // onStart uses to find its earlier export.
        outputName = context.getString(R.string.app_project) +
                "_" +
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date(AppConfig.getInstance().project.lastEditTime)) +
                when(exportMode) {
                    1 -> ".jpeg"
                    2 -> ".gif"
                    else -> ".mp4"
                }
    }

    override fun onStart() {
        super.onStart()
        // Coming back during an export (or after it) keeps that export; it is neither looked up
        // nor started again.
        if (exporter != null) return

        // Look for an output saved earlier under the same name
        val lastOutput: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Names not ending in .jpeg or .gif are looked up among videos.
            val uri = if (!outputName.endsWith(".jpeg") && !outputName.endsWith(".gif")) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Only the first matching row is used, and the cursor is closed on both paths.
            val cursor = contentResolver.query(uri, arrayOf("_id", "_display_name"), "_display_name == ?", arrayOf(outputName), null)
            if (cursor != null) {
                val idColumn = cursor.getColumnIndexOrThrow("_id")
                if (cursor.moveToNext()) {
                    val found = ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                    cursor.close()
                    found
                } else {
                    cursor.close()
                    null
                }
            } else {
                null
            }
        } else if (!outputName.endsWith(".jpeg") && !outputName.endsWith(".gif")) {
            // Before Q a File object is always built, so whether it exists is checked below.
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), outputName)
        } else {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), outputName)
        }

        // A Uri from the query counts as found with no further check; a File also has to exist.
        if (lastOutput != null && (lastOutput is Uri || (lastOutput is File && lastOutput.exists()))) {
            output = lastOutput
            rpProgressBar.progress = 1f
            shareCardView.visibility = View.VISIBLE
            cancelCardView.visibility = View.INVISIBLE

            showOutput(lastOutput)
        } else {
            // Create a pending media entry, or a file on older systems
            output = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put("_display_name", outputName)
                values.put("datetaken", Date().time)
                val contentUri = when {
                    outputName.endsWith(".jpeg") -> {
                        values.put("mime_type", "image/jpeg")
                        values.put("is_pending", 1)
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    }
                    outputName.endsWith(".gif") -> {
                        values.put("mime_type", "image/gif")
                        values.put("is_pending", 1)
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    }
                    else -> {
                        // The title is the name without its extension, e.g. "Proj_x.mp4" gives
                        // "Proj_x".
                        values.put("title", outputName.substring(0, outputName.lastIndexOf('.')))
                        values.put("mime_type", "video/mp4")
                        values.put("is_pending", 1)
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    }
                }
                // insert can return null, which leaves output null.
                contentResolver.insert(contentUri, values)
            } else if (!outputName.endsWith(".jpeg") && !outputName.endsWith(".gif")) {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), outputName)
            } else {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), outputName)
            }
            // The same watermark bitmap goes to whichever exporter is chosen.
            val watermarkImage = BitmapFactory.decodeResource(resources, R.drawable.watermark)

            // Both start at zero so the bar and the thumbnail fill in as progress arrives.
            rpProgressBar.progress = 0f
            image.alpha = 0f

            exporter = when(exportMode) {
                2 -> {
                    // The GIF size setting is used for both dimensions. The frame-rate pref
                    // defaults to 15, and 15 is also used when prefs is null.
                    ImageExporter(
                        AppConfig.getInstance().project,
                        Setting.getGifSize(),
                        Setting.getGifSize(),
                        1,
                        Setting.prefs?.getInt("gif_fps", 15) ?: 15,
                        openOutputStream(),
                        watermarkImage,
                        0L,
                        exportListener
                    )
                }
                3 -> {
                    // A file descriptor for media entries, the file itself otherwise
                    val outputFD: Any? = output.let {
                        // Mp4Exporter gets a FileDescriptor for a media entry and the File itself
                        // before Q. The value is null if the descriptor could not be opened.
                        // The descriptor is kept open until the export finishes.
                        if (it is Uri) contentResolver.openFileDescriptor(it, "w").also { pfd -> outputPfd = pfd }?.fileDescriptor else it
                    }
                    Mp4Exporter(
                        AppConfig.getInstance().project,
                        Setting.getMp4Size(),
                        Setting.getMp4Size(),
                        30,
                        3 * 1024 * 1024,
                        outputFD,
                        watermarkImage,
                        exportListener
                    )
                }
                else -> {
                    // openOutputStream is called here, after output is set, and gives null when
                    // there is no destination.
                    ImageExporter(
                        AppConfig.getInstance().project,
                        Setting.getJpegSize(),
                        Setting.getJpegSize(),
                        2,
                        0,
                        openOutputStream(),
                        watermarkImage,
                        exportTime,
                        exportListener
                    )
                }
            }
            // Starts only after the exporter has been stored in the field that onBackPressed and
            // the cancel button use.
            exporter?.start()
        }
    }

    /**
     * Images load into the thumbnail view through Glide. Mode 3 hides the thumbnail and plays the
     * output in the VideoView.
     */
    private fun showOutput(output: Any) {
        if (exportMode != 3) {
            // Glide takes the File or Uri as given. It skips the memory cache but allows disk
            // caching.
            Glide.with(context)
                .load(output)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(image)
        } else {
            image.visibility = View.INVISIBLE
            video.visibility = View.VISIBLE
            if (output is Uri) {
                video.setVideoURI(output)
            } else if (output is File) {
                video.setVideoPath(output.absolutePath)
            }
            video.setOnPreparedListener { mp -> mp.start() }
            // When playback reaches the end, it seeks back to the start and plays again, so the
            // preview loops.
            video.setOnCompletionListener { mp ->
                mp.seekTo(0)
                mp.start()
            }
        }
    }

    /**
     * Returns null when there is no destination. A Uri is opened through the content resolver, and
     * anything else is cast to File.
     */
    private fun openOutputStream(): OutputStream? {
        val outputContent = this.output ?: return null
        return if (outputContent is Uri) {
            contentResolver.openOutputStream(outputContent)
        } else {
            FileOutputStream(outputContent as File)
        }
    }

    override fun onPause() {
        // Only pauses a visible preview that is actually playing.
        if (video.visibility == View.VISIBLE && video.isPlaying) {
            video.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        // Resumes playback when the preview is visible, which matches the pause in onPause.
        if (video.visibility == View.VISIBLE) {
            video.resume()
        }
        super.onResume()
    }
}
