/*
 * Runs the photo-message editing screen. It prepares the shared Project from AppConfig according
 * to the EDIT_TYPE extra: a new project from a content image, a stored project rebuilt and passed
 * through a GPU filter, or a gallery pick. It then gives that project and a rounded thumbnail to
 * the DrawView and wires sliders, color pickers, popups and undo/redo to the DrawView and to
 * Setting.prefs. onCreate must run first, because it fills the lateinit project and context and
 * the six cached colors that onBackPressed later reads by index. Pressing back encodes the project
 * into a file named by its id and writes colors and brush settings back to preferences.
 */
package com.dorrinia.photomessage

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import app.ui.DismissClickListener
import app.ui.LayoutRegistry
import app.ui.PopupChoiceClickListener
import app.ui.PopupOptionClickListener
import app.ui.SaveMediaDialog
import app.drawing.Project as DrawingProject
import app.filter.BitmapLoader
import app.filter.FilterRegistry
import app.project.AppConfig
import app.project.Project
import app.project.Setting
import app.project.Stroke

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.dorrinia.photomessage.module.CircleView
import com.dorrinia.photomessage.module.DrawView
import com.dorrinia.photomessage.module.FluidSlider
import com.dorrinia.photomessage.module.StrokeView

import i.a.a.a.a.d
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary

class ActivityEdit : AppCompatActivity() {
    /**
     * Cached swatch colors, filled from color_cache1..6 in onCreate in the same order as
     * colorViews. onBackPressed reads indices 0 to 5, so the list must hold six entries before
     * back is pressed. A palette pick inserts at index 0 and shifts the earlier colors right.
     */
    private val colorArray = ArrayList<Int>(6)
    /**
     * The six CircleView swatches in color1..color6 order. zip pairs each one with the colorArray
     * entry at the same position, so the two lists must be filled in matching order.
     */
    private val colorViews = ArrayList<CircleView>()
    lateinit var project : Project
    lateinit var context : Context
    /**
     * Set in onCreate only when eglChooseConfig reports at least one matching config, otherwise it
     * stays null. When it is null, the stored-project path builds the thumbnail without any
     * filter.
     */
    var filterRenderer : i.a.a.a.a.a? = null

    /**
     * Handles request code 1, the gallery pick started by openGallery or by EDIT_TYPE 2. If no URI
     * comes back, or the bitmap fails to load, it shows content_open_fail and leaves the project
     * untouched. On success it resets placement and filter, installs the new bitmap and its
     * rounded thumbnail, and switches to the filter/size tool.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (data == null || data.data == null) {
                Toast.makeText(context, context.getText(R.string.content_open_fail), Toast.LENGTH_LONG).show()
                return
            }
            val pictureUri = data.data
            val bitmap = if (pictureUri != null) BitmapLoader.loadBitmap(this, pictureUri) else null
            if (bitmap == null) {
                Toast.makeText(context, context.getText(R.string.content_open_fail), Toast.LENGTH_LONG).show()
                return;
            }

            // Placement is cleared before the new picture goes in, so an offset, rotation or scale
            // tuned for the previous image does not carry over; scale is recomputed below.
            project.offsetX = 0f
            project.offsetY = 0f
            project.rotation = 0f
            project.scale = 1f
            project.filter = 0
            // Uses gif_duration from preferences: 15000 when the key is unset, and 1500 when
            // Setting.prefs itself is null.
            project.duration = Setting.prefs?.getInt("gif_duration", 15000) ?: 1500

            project.filter = 0
            project.sourceBitmap = bitmap
            // computeFitScale reads project.sourceBitmap, so it has to run after sourceBitmap is
            // assigned. The DrawView shows the thumbnail, not the source.
            project.thumbnailBitmap = roundedCopy(bitmap)
            project.scale = computeFitScale(project.sourceBitmap)

            val drawView = findViewById<DrawView>(R.id.drawView)
            // thumbnailBitmap was just given the non-null result of roundedCopy, so the !! holds
            // here.
            drawView.pictureBitmap = project.thumbnailBitmap!!
            drawView.invalidate()
            // performClick runs toolClick, which selects the filter/size tool and turns the
            // DrawView's paintMode off.
            findViewById<ConstraintLayout>(R.id.toolFilterSize).performClick()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves and leaves. It runs ExitHook, stamps lastEditTime, and deletes a file named after the
     * app_project string and the creation time. If the project measures more than 1 in both
     * directions, it also deletes the gif and writes the encoded message to a file named by
     * project.id. It then stores the swatches, stroke size, stroke type and draw type before
     * finish. super.onBackPressed is not called; finish ends the activity.
     */
    override fun onBackPressed() {
        ExitHook.run()
        project.lastEditTime = Date().time
        // The pattern uses hh, the 12-hour field of SimpleDateFormat, so a creation time of
        // 14:05:09 contributes 020509 after the date digits.
        val namedProjectFile = File(Setting.projectDir, "${context.getString(R.string.app_project)}_" + SimpleDateFormat("yyyyMMdd_hhmmss").format(Date(project.createTime)) + ".project")
        if (namedProjectFile.exists())
            namedProjectFile.delete()

        // The file name is the UUID alone, with no extension. Because append is false, the write
        // below replaces any earlier content.
        val projectFile = File(Setting.projectDir, "${project.id}")
        // If width or height is 1 or less, nothing is encoded or written; EDIT_TYPE 0 starts both
        // at 0. Only the named-file delete and the preference writes happen then.
        if (project.width > 1 && project.height > 1) {
            val gifFile = project.gifFile()
            if (gifFile.exists())
                gifFile.delete()

            val message = project.toMessage()
            // The message is fully encoded into bytes before the stream opens, so an exception
            // thrown while encoding leaves the existing project file untouched.
            val bytes = DrawingProject.ADAPTER.encode(message)
            // An IOException while writing is swallowed. The preference writes and finish below
            // still run.
            try {
                FileOutputStream(projectFile, false).use { outputStream ->
                    outputStream.write(bytes)
                    outputStream.flush()
                }
            } catch (_: IOException) {
            }
        }

        // Indices 0 to 5 follow the colorViews order. Each key gets its own edit and apply.
        Setting.prefs?.edit()?.putInt("color_cache1", colorArray[0])?.apply()
        Setting.prefs?.edit()?.putInt("color_cache2", colorArray[1])?.apply()
        Setting.prefs?.edit()?.putInt("color_cache3", colorArray[2])?.apply()
        Setting.prefs?.edit()?.putInt("color_cache4", colorArray[3])?.apply()
        Setting.prefs?.edit()?.putInt("color_cache5", colorArray[4])?.apply()
        Setting.prefs?.edit()?.putInt("color_cache6", colorArray[5])?.apply()

        val drawView = findViewById<DrawView>(R.id.drawView)
        // stroke_type and draw_type are stored as the enums' value fields. onCreate maps them back
        // through values().firstOrNull.
        Setting.setStrokeSize(drawView.strokeSize)
        Setting.prefs?.edit()?.putInt("stroke_type", drawView.strokeType.value)?.apply()
        Setting.prefs?.edit()?.putInt("draw_type", drawView.drawType.value)?.apply()

        this.finish()
    }

    /**
     * Builds the screen in a fixed order. context and project are set first because every later
     * handler reads them. The EGL probe decides whether filterRenderer exists before the EDIT_TYPE
     * branch that uses it. The DrawView is configured only after the branch has set, or left,
     * project.thumbnailBitmap. Listeners for sliders, tools, popups, swatches and undo/redo are
     * attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        this.context = this
        this.project = AppConfig.getInstance().project

        // Filters are only available when an RGB / GLES2 config exists
        val egl = EGLContext.getEGL() as EGL10
        // The default display is initialized only for this probe; eglTerminate below releases it
        // once the config count is known.
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        egl.eglInitialize(display, version)
        val configAttributes = intArrayOf(
            EGL10.EGL_RED_SIZE, 4,
            EGL10.EGL_GREEN_SIZE, 4,
            EGL10.EGL_BLUE_SIZE, 4,
            EGL10.EGL_RENDERABLE_TYPE, 4,
            EGL10.EGL_NONE
        )
        // Up to 10 matching configs can be written into configs, but only the count in
        // numConfig[0] is used.
        val configs = arrayOfNulls<EGLConfig>(10)
        val numConfig = IntArray(1)
        egl.eglChooseConfig(display, configAttributes, configs, configs.size, numConfig)
        egl.eglTerminate(display)
        // For example, a device that reports 0 matching configs leaves filterRenderer null.
        // EDIT_TYPE 1 then takes the unfiltered thumbnail path.
        if (numConfig[0] > 0)
            filterRenderer = i.a.a.a.a.a(this)

        // An absent EDIT_TYPE counts as 0, a new project from the intent's URI. 1 reopens the
        // current project and renders its filter. 2 opens the gallery and waits for
        // onActivityResult. Any other value leaves the project as it is before the DrawView setup
        // below.
        when (intent.getIntExtra("EDIT_TYPE", 0)) {
            0 -> {
                val contentUri : Uri? = intent?.data
                // Only a URI whose scheme starts with content is loaded. A null URI, or any other
                // scheme, gives a null bitmap and the toast-and-finish path.
                val bitmap : Bitmap? = if (contentUri == null || !contentUri.scheme!!.startsWith("content")) null else BitmapLoader.loadBitmap(this, contentUri)
                if (bitmap == null) {
                    Toast.makeText(context, context.getText(R.string.content_open_fail), Toast.LENGTH_LONG).show()
                    // finish plus return skips all view and listener setup for a screen that is
                    // closing.
                    finish()
                    return
                }

                // Every field is reset so nothing from a previously edited project survives. The
                // new random UUID makes onBackPressed write to a different file.
                project.id = UUID.randomUUID()
                project.projectId = null
                project.width = 0
                project.height = 0
                // Opaque white, the ARGB value 0xffffffff converted to a signed Int.
                project.backgroundColor = 0xffffffff.toInt()
                project.sourceBitmap = null
                project.offsetX = 0f
                project.offsetY = 0f
                project.rotation = 0f
                project.scale = 1f
                project.filter = 0
                project.duration = Setting.prefs?.getInt("gif_duration", 15000) ?: 1500
                project.drawings.clear()
                project.createTime = Date().time
                project.lastEditTime = Date().time

                project.sourceBitmap = bitmap
                project.filter = 0
                project.thumbnailBitmap = roundedCopy(bitmap)
                // Example: with 1080 as the display's shorter side, a 540-pixel-wide bitmap gives
                // scale 2.0. A bitmap 1080 or more pixels wide keeps 1.0.
                project.scale = computeFitScale(project.sourceBitmap)
            }
            1 -> {
                // The when branches are catalog ordinals, not stored filter values, so reordering
                // FilterRegistry.FilterType changes which filter a saved project gets. A stored value
                // missing from the catalog gives null, and the thumbnail is then built from the
                // unfiltered source. Ordinals without a branch, such as 0, 24 and 27, take the
                // else branch.
                val filterType = FilterRegistry.filters.entries.firstOrNull { it.type.id == project.filter }?.type
                val gpuFilter : GPUImageFilter? =
                    if (filterType == null) null
                    else when (filterType.ordinal) {
                        1 -> GPUImageContrastFilter(2.0f)
                        2 -> GPUImageGrayscaleFilter()
                        3 -> GPUImageSharpenFilter()
                        4 -> GPUImageSepiaToneFilter()
                        5 -> GPUImageSobelEdgeDetectionFilter()
                        6 -> GPUImageThresholdEdgeDetectionFilter()
                        7 -> GPUImage3x3ConvolutionFilter()
                        8 -> {
                            // Ordinal 8 chains three filters in this order: contrast, directional
                            // Sobel edge detection, then grayscale.
                            val filters = listOf<GPUImageFilter>(GPUImageContrastFilter(), GPUImageDirectionalSobelEdgeDetectionFilter(), GPUImageGrayscaleFilter())
                            GPUImageFilterGroup(filters)
                        }
                        9 -> GPUImageEmbossFilter()
                        10 -> GPUImagePosterizeFilter()
                        11 -> GPUImageGammaFilter(2f)
                        12 -> GPUImageBrightnessFilter(1.5f)
                        13 -> GPUImageColorInvertFilter()
                        14 -> GPUImageHueFilter(90f)
                        15 -> GPUImagePixelationFilter()
                        16 -> GPUImageSaturationFilter(1.0f)
                        17 -> GPUImageExposureFilter(0f)
                        18 -> GPUImageHighlightShadowFilter(0.0f, 1f)
                        19 -> GPUImageMonochromeFilter(1.0f, floatArrayOf(0.6f, 0.45f, 0.3f, 1.0f))
                        20 -> GPUImageOpacityFilter(1f)
                        21 -> GPUImageRGBFilter(1.0f, 1f, 1f)
                        22 -> GPUImageWhiteBalanceFilter(5000.0f, 0.0f)
                        23 -> GPUImageVignetteFilter(PointF(0.5f,0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0.3f, 0.75f)
                        25 -> GPUImageLuminanceFilter()
                        26 -> GPUImageLuminanceThresholdFilter(0.5f)
                        28 -> GPUImageGaussianBlurFilter()
                        29 -> GPUImageCrosshatchFilter()
                        30 -> GPUImageBoxBlurFilter()
                        31 -> GPUImageCGAColorspaceFilter()
                        32 -> GPUImageDilationFilter()
                        33 -> GPUImageKuwaharaFilter()
                        34 -> GPUImageRGBDilationFilter()
                        35 -> GPUImageSketchFilter()
                        36 -> GPUImageToonFilter()
                        37 -> GPUImageSmoothToonFilter()
                        38 -> GPUImageBulgeDistortionFilter()
                        39 -> GPUImageGlassSphereFilter()
                        40 -> GPUImageHazeFilter()
                        41 -> GPUImageLaplacianFilter()
                        42 -> GPUImageNonMaximumSuppressionFilter()
                        43 -> GPUImageSphereRefractionFilter()
                        44 -> GPUImageSwirlFilter()
                        45 -> GPUImageWeakPixelInclusionFilter()
                        46 -> GPUImageFalseColorFilter()
                        47 -> GPUImageColorBalanceFilter()
                        48 -> GPUImageLevelsFilter()
                        49 -> GPUImageBilateralBlurFilter()
                        50 -> GPUImageHalftoneFilter()
                        51 -> GPUImageTransformFilter()
                        52 -> GPUImageSolarizeFilter()
                        53 -> GPUImageVibranceFilter()
                        else -> GPUImageFilter()
                    }

                // decodeBitmap rebuilds the source from the stored project before any filtering.
                // Both branches below read project.sourceBitmap.
                project.sourceBitmap = project.decodeBitmap()
                val gpuImage = filterRenderer
                // Rendering needs both a catalog match and a non-null filterRenderer; if either is
                // missing, the else branch rounds the plain source. If the decoded source is null
                // inside this branch, the thumbnail is left as it was.
                if (gpuFilter != null && gpuImage != null) {
                    gpuImage.c = gpuFilter
                    gpuImage.a_4.d(i.a.a.a.a.c(gpuImage.a_4, gpuFilter))

                    val sourceBitmap = project.sourceBitmap
                    if (sourceBitmap != null) {
                        // Render the filtered image off screen
                        val gpuImageRenderer = i.a.a.a.a.f_2(gpuImage.c)
                        gpuImageRenderer.p = gpuImage.a_4.p
                        gpuImageRenderer.q = gpuImage.a_4.q
                        gpuImageRenderer.o = i.a.a.a.a.i.a.NORMAL
                        gpuImageRenderer.b()
                        gpuImageRenderer.r = gpuImage.d

                        val pixelBuffer = i.a.a.a.a.g_2(sourceBitmap.width, sourceBitmap.height)
                        pixelBuffer.a = gpuImageRenderer
                        // The same thread-name test guards both the surface callbacks here and the
                        // read-back below. When the names differ, setup is skipped and the
                        // read-back logs and yields a null bitmap.
                        if (Thread.currentThread().name != pixelBuffer.l) {
                            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.")
                        } else {
                            pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h)
                            pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c)
                        }
                        gpuImageRenderer.d(i.a.a.a.a.e_2(gpuImageRenderer, sourceBitmap, false))

                        val bitmap : Bitmap?
                        if (pixelBuffer.a == null) {
                            Log.e("PixelBuffer", "getBitmap: Renderer was not set.")
                            bitmap = null
                        } else if (Thread.currentThread().name == pixelBuffer.l) {
                            // onDrawFrame runs twice before the pixels are taken. The teardown
                            // below repeats the same double call.
                            pixelBuffer.a.onDrawFrame(pixelBuffer.k)
                            pixelBuffer.a.onDrawFrame(pixelBuffer.k)
                            // A new ARGB_8888 bitmap is created, passed to
                            // GPUImageNativeLibrary.adjustBitmap, and then used as the filtered
                            // result.
                            pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888)
                            GPUImageNativeLibrary.adjustBitmap(pixelBuffer.d)
                            bitmap = pixelBuffer.d
                        } else {
                            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.")
                            bitmap = null
                        }

                        // Teardown runs in this order. The filter is destroyed; the renderer is
                        // handed d(gpuImageRenderer) and two more frames are drawn. The surface
                        // and context are unbound with eglMakeCurrent, so neither is current when
                        // it is destroyed, and the display is terminated. gpuImage.a_4 is then
                        // given the filter again.
                        gpuImage.c.destroy()

                        gpuImageRenderer.d(d(gpuImageRenderer))
                        pixelBuffer.a.onDrawFrame(pixelBuffer.k)
                        pixelBuffer.a.onDrawFrame(pixelBuffer.k)
                        pixelBuffer.e.eglMakeCurrent(pixelBuffer.f, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                        pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j)
                        pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i)
                        pixelBuffer.e.eglTerminate(pixelBuffer.f)
                        gpuImage.a_4.d(i.a.a.a.a.c(gpuImage.a_4, gpuImage.c))

                        // Only the rounded copy is kept. The unrounded render is recycled right
                        // away, which is possible because roundedCopy draws into a bitmap of its
                        // own.
                        project.thumbnailBitmap = roundedCopy(bitmap!!)
                        bitmap.recycle()
                    }
                } else {
                    // No catalog match or no renderer: the thumbnail is a rounded copy of the
                    // decoded source, with no filter.
                    project.thumbnailBitmap = roundedCopy(project.sourceBitmap!!)
                }
            }
            2 -> {
                // Starts the gallery with request code 1 and CONTENT_ONLY, as openGallery does.
                // Until the result arrives, the DrawView below shows whatever thumbnail the
                // project already holds.
                val galleryIntent = Intent(this, ActivityGallery::class.java)
                galleryIntent.putExtra("CONTENT_ONLY", true)
                startActivityForResult(galleryIntent, 1)
            }
        }

        // This setup runs for every EDIT_TYPE except the early finish in branch 0.
        val drawView = findViewById<DrawView>(R.id.drawView)
        drawView.project = project
        drawView.pictureBitmap = project.thumbnailBitmap
        drawView.invalidate()
        drawView.setBackground(project.backgroundColor)
        drawView.invalidate()
        // Defaults when preferences are missing: opaque red, alpha 255, size 50, stroke type 5 and
        // draw type 3. A stored value that matches no enum entry falls back to StrokeTypePen or
        // DrawTypeRemain.
        drawView.strokeColor = Setting.prefs?.getInt("color_last", 0xffff0000.toInt()) ?: 0xffff0000.toInt()
        drawView.strokeAlpha = Setting.prefs?.getInt("stroke_alpha", 255) ?: 255
        drawView.strokeSize = Setting.prefs?.getFloat("stroke_size", 50f) ?: 50f
        drawView.strokeType = Stroke.StrokeType.values().firstOrNull { it.value == (Setting.prefs?.getInt("stroke_type", 5) ?: 5) } ?: Stroke.StrokeType.StrokeTypePen
        drawView.drawType = Stroke.DrawType.values().firstOrNull { it.value == (Setting.prefs?.getInt("draw_type", 3) ?: 3) } ?: Stroke.DrawType.DrawTypeRemain

        // Playback time starts at the project's full computed duration, and the time slider is
        // positioned to match below.
        drawView.setTime(project.computeDuration())
        drawView.setOnEventListener(object: DrawView.TimeListener {
            override fun onTouchStart() {
            }

            override fun onTimeChanged(time: Long) {
                // The slider position is a 0..1 fraction of maxDurationMillis. For example, 4500
                // ms of 15000 gives 0.3.
                findViewById<FluidSlider>(R.id.fluidSliderTime).position = time.toFloat() / AppConfig.getInstance().maxDurationMillis
                project.lastEditTime = Date().time
            }

            override fun onTouchEnd() {
            }
        })

        // Because min is 0, total equals maxDurationMillis, and slider positions 0..1 map linearly
        // onto 0..total milliseconds.
        val max = AppConfig.getInstance().maxDurationMillis.toFloat()
        val min = 0
        val total = max - min
        // Each move calls DrawView.setTime at once. The bubble shows whole seconds and then
        // tenths: with total 15000, pos 0.3 gives 4500 ms, shown as 04:5.
        findViewById<FluidSlider>(R.id.fluidSliderTime)
            .setPositionListener { pos -> findViewById<DrawView>(R.id.drawView).setTime((pos * total).toLong()); findViewById<FluidSlider>(R.id.fluidSliderTime)
                .setBubbleText(String.format("%02d:%d", ((pos * total).toInt() / 1000), (((pos * total).toInt() % 1000) / 100))) }
        findViewById<FluidSlider>(R.id.fluidSliderTime)
            .setBeginTrackingListener { findViewById<FluidSlider>(R.id.fluidSliderTime).setColorBar(ContextCompat.getColor(context, R.color.general_point)) }
        findViewById<FluidSlider>(R.id.fluidSliderTime)
            .setEndTrackingListener {
                findViewById<FluidSlider>(R.id.fluidSliderTime).setColorBar(ContextCompat.getColor(context, R.color.general_normal))}
        // Example: a project lasting 6000 ms with total 15000 starts the slider at 0.4.
        findViewById<FluidSlider>(R.id.fluidSliderTime).position = project.computeDuration().toFloat() / total
        findViewById<FluidSlider>(R.id.fluidSliderTime).startText = context.resources.getString(R.string.time)
        // Formatted like the bubble, so a 15000 maximum shows 15:0.
        findViewById<FluidSlider>(R.id.fluidSliderTime).endText = String.format("%02d:%d", (max.toInt() / 1000), ((max.toInt() % 1000) / 100))

        // The bubble shows pos times 255, truncated; pos 0.5 shows 127.
        findViewById<FluidSlider>(R.id.fluidSliderAlpha)
            .setPositionListener { pos -> findViewById<FluidSlider>(R.id.fluidSliderAlpha)
                .setBubbleText("${(((pos * 255).toInt() + min)).toString()}") }
        findViewById<FluidSlider>(R.id.fluidSliderAlpha)
            .setBeginTrackingListener { findViewById<FluidSlider>(R.id.fluidSliderAlpha).setColorBar(ContextCompat.getColor(context, R.color.general_point)) }
        findViewById<FluidSlider>(R.id.fluidSliderAlpha)
            .setEndTrackingListener {
                // Alpha reaches preferences and the DrawView only when dragging ends, not on every
                // move.
                val pos = findViewById<FluidSlider>(R.id.fluidSliderAlpha).position*255f+min
                Setting.prefs?.edit()?.putInt("stroke_alpha", pos.toInt())?.apply()
                findViewById<DrawView>(R.id.drawView).strokeAlpha = pos.toInt()
                findViewById<FluidSlider>(R.id.fluidSliderAlpha).setColorBar(ContextCompat.getColor(context, R.color.general_normal))
            }
        // The inverse mapping: a stored 255 gives position 1.0, and 0 gives 0.
        findViewById<FluidSlider>(R.id.fluidSliderAlpha).position = (Setting.prefs?.getInt("stroke_alpha", 255) ?: 255).toFloat() / 255f
        findViewById<FluidSlider>(R.id.fluidSliderAlpha).startText = context.resources.getString(R.string.pen_alpha)
        findViewById<FluidSlider>(R.id.fluidSliderAlpha).endText = 0xFF.toString()

        // Width maps position 0..1 onto 1..70. The bubble truncates pos times 69 and adds 1, so
        // pos 0.5 shows 35.
        findViewById<FluidSlider>(R.id.fluidSliderStroke).setPositionListener { pos -> (findViewById<FluidSlider>(R.id.fluidSliderStroke)).setBubbleText("${((pos * (70 - 1)).toInt() + 1).toString()}") }
        findViewById<FluidSlider>(R.id.fluidSliderStroke).setBeginTrackingListener { findViewById<FluidSlider>(R.id.fluidSliderStroke).setColorBar(ContextCompat.getColor(context, R.color.general_point)) }
        findViewById<FluidSlider>(R.id.fluidSliderStroke).setEndTrackingListener {
                // Unlike the bubble, the applied size is not truncated: pos 0.5 stores and applies
                // 35.5.
                val pos = 1 + findViewById<FluidSlider>(R.id.fluidSliderStroke).position * (70 - 1)
                Setting.setStrokeSize(pos)
                findViewById<DrawView>(R.id.drawView).strokeSize = pos
                findViewById<FluidSlider>(R.id.fluidSliderStroke).setColorBar(ContextCompat.getColor(context, R.color.general_normal)) }
        // The inverse of that mapping: a stored size of 50 puts the slider at 49/69, about 0.71.
        findViewById<FluidSlider>(R.id.fluidSliderStroke).position = ((Setting.prefs?.getFloat("stroke_size", 50f) ?: 50f) - 1) / (70 - 1)
        findViewById<FluidSlider>(R.id.fluidSliderStroke).startText = context.resources.getString(R.string.pen_width)
        findViewById<FluidSlider>(R.id.fluidSliderStroke).endText = 70.toString()

        // Goes through openGallery, so the picked image returns to onActivityResult with code 1.
        findViewById<ConstraintLayout>(R.id.changeBackImage).setOnClickListener { openGallery() }
        // The picker starts at project.backgroundColor and has no alpha slider. OK writes the
        // color to the project and to the DrawView; cancel changes nothing.
        findViewById<ConstraintLayout>(R.id.changeBackColor).setOnClickListener {
            val dialog = ColorPickerDialogBuilder.with(context, R.style.DialogTheme)
                .setTitle(R.string.choose_color)
                .initialColor(project.backgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .showAlphaSlider(false)
                .density(12)
                .setPositiveButton(R.string.ok, ColorPickerClickListener { _, color, _ ->
                    project.backgroundColor = color
                    val drawView = findViewById<DrawView>(R.id.drawView)
                    drawView.setBackground(color)
                    drawView.invalidate()
                })
                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->  })
                .build()
            dialog.show()
        }

        // Both tool buttons share toolClick. Clicking toolDrawing here starts the screen in paint
        // mode.
        findViewById<ConstraintLayout>(R.id.toolFilterSize).setOnClickListener(toolClick)
        findViewById<ConstraintLayout>(R.id.toolDrawing).setOnClickListener(toolClick)
        findViewById<ConstraintLayout>(R.id.toolDrawing).performClick()

        findViewById<ConstraintLayout>(R.id.drawingShare).setOnClickListener(shareClick)
        findViewById<ConstraintLayout>(R.id.mediaShare).setOnClickListener {
            // The dialog gets the slider position in milliseconds: position 0.3 with a 15000
            // maximum gives 4500.
            val duration = (findViewById<FluidSlider>(R.id.fluidSliderTime).position * AppConfig.getInstance().maxDurationMillis).toLong()
            val dialog = SaveMediaDialog(this, duration)
            dialog.show()
        }

        val currentStrokeType = Setting.prefs?.getInt("stroke_type", 5) ?: 5
        // Applies the stored stroke type once at start, so the StrokeView and the DrawView agree
        // before any popup is opened.
        applyStrokeType(currentStrokeType)
        // Each tap inflates a new popup. LayoutRegistry.buttons is a shared list, so this handler
        // clears it and refills it with seven options tagged 1..7, replacing whatever the
        // draw-type popup put there. The entry at currentType minus 1 is marked selected, so a
        // type outside 1..7 marks none. Each option gets a PopupOptionClickListener built with
        // applyStrokeType and the popup.
        findViewById<ConstraintLayout>(R.id.brushType).setOnClickListener {
            val currentType = findViewById<DrawView>(R.id.drawView).strokeType.value
            val result: (Int) -> Unit = { type -> applyStrokeType(type) }
            val inflater = it.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.popup_stroke_type, null)
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isOutsideTouchable = true
            val type1 = popupView.findViewById<ConstraintLayout>(R.id.brushType1)
            type1.tag = 1
            val type2 = popupView.findViewById<ConstraintLayout>(R.id.brushType2)
            type2.tag = 2
            val type3 = popupView.findViewById<ConstraintLayout>(R.id.brushType3)
            type3.tag = 3
            val type4 = popupView.findViewById<ConstraintLayout>(R.id.brushType4)
            type4.tag = 4
            val type5 = popupView.findViewById<ConstraintLayout>(R.id.brushType5)
            type5.tag = 5
            val type6 = popupView.findViewById<ConstraintLayout>(R.id.brushType6)
            type6.tag = 6
            val type7 = popupView.findViewById<ConstraintLayout>(R.id.brushType7)
            type7.tag = 7
            LayoutRegistry.buttons.clear()
            LayoutRegistry.buttons.add(type1)
            LayoutRegistry.buttons.add(type2)
            LayoutRegistry.buttons.add(type3)
            LayoutRegistry.buttons.add(type4)
            LayoutRegistry.buttons.add(type5)
            LayoutRegistry.buttons.add(type6)
            LayoutRegistry.buttons.add(type7)
            for (button in LayoutRegistry.buttons)
                button.setOnClickListener(PopupOptionClickListener(result, popupWindow))
            if (currentType > 0 && currentType <= LayoutRegistry.buttons.size)
                LayoutRegistry.buttons[currentType - 1].isSelected = true
            popupWindow.showAsDropDown(it)
        }

        val currentDrawType = Setting.prefs?.getInt("draw_type", 3) ?: 3
        applyDrawType(currentDrawType)
        // Same pattern as the brush popup, with three options tagged 1..3 and
        // PopupChoiceClickListener. It also clears and refills the shared LayoutRegistry.buttons.
        findViewById<ConstraintLayout>(R.id.drawType).setOnClickListener {
            val currentType = findViewById<DrawView>(R.id.drawView).drawType.value
            val result: (Int) -> Unit = { type -> applyDrawType(type) }
            val inflater = it.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.popup_draw_type, null)
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isOutsideTouchable = true
            val type1 = popupView.findViewById<ConstraintLayout>(R.id.drawType1)
            type1.tag = 1
            val type2 = popupView.findViewById<ConstraintLayout>(R.id.drawType2)
            type2.tag = 2
            val type3 = popupView.findViewById<ConstraintLayout>(R.id.drawType3)
            type3.tag = 3
            LayoutRegistry.buttons.clear()
            LayoutRegistry.buttons.add(type1)
            LayoutRegistry.buttons.add(type2)
            LayoutRegistry.buttons.add(type3)
            for (button in LayoutRegistry.buttons)
                button.setOnClickListener(PopupChoiceClickListener(result, popupWindow))
            if (currentType > 0 && currentType <= LayoutRegistry.buttons.size)
                LayoutRegistry.buttons[currentType - 1].isSelected = true
            popupWindow.showAsDropDown(it)
        }

        // Views and colors are added in the same order, so zip pairs color1 with color_cache1 and
        // so on. zip stops at the shorter list.
        colorViews.add(findViewById(R.id.color1))
        colorViews.add(findViewById(R.id.color2))
        colorViews.add(findViewById(R.id.color3))
        colorViews.add(findViewById(R.id.color4))
        colorViews.add(findViewById(R.id.color5))
        colorViews.add(findViewById(R.id.color6))

        // Defaults when a key is unset: red, green, blue, yellow, cyan and magenta, all opaque.
        colorArray.add(Setting.prefs?.getInt("color_cache1", 0xFFFF0000.toInt()) ?: 0xFFFF0000.toInt())
        colorArray.add(Setting.prefs?.getInt("color_cache2", 0xFF00FF00.toInt()) ?: 0xFF00FF00.toInt())
        colorArray.add(Setting.prefs?.getInt("color_cache3", 0xFF0000FF.toInt()) ?: 0xFF0000FF.toInt())
        colorArray.add(Setting.prefs?.getInt("color_cache4", 0xFFFFFF00.toInt()) ?: 0xFFFFFF00.toInt())
        colorArray.add(Setting.prefs?.getInt("color_cache5", 0xFF00FFFF.toInt()) ?: 0xFF00FFFF.toInt())
        colorArray.add(Setting.prefs?.getInt("color_cache6", 0xFFFF00FF.toInt()) ?: 0xFFFF00FF.toInt())

        for ((view, color) in colorViews.zip(colorArray))
            view.fillColor = color
        for (view in colorViews) {
            view.setOnClickListener(strokeColorClick)
        }
        // Runs strokeColorClick on the first swatch, which selects it and replaces the stroke
        // color taken from color_last above.
        findViewById<CircleView>(R.id.color1).performClick()

        // On OK the picked color becomes the stroke color and is inserted at the front of
        // colorArray. The swatches are refilled and color1 is clicked. Example: cached A,B,C,D,E,F
        // plus a new X shows X,A,B,C,D,E, and those six are what onBackPressed saves.
        findViewById<ConstraintLayout>(R.id.palette).setOnClickListener {
            val dialog = ColorPickerDialogBuilder.with(context, R.style.DialogTheme)
                .setTitle(R.string.choose_color)
                .initialColor(findViewById<DrawView>(R.id.drawView).strokeColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .showAlphaSlider(false)
                .density(12)
                .setPositiveButton(R.string.ok, ColorPickerClickListener { _, color, _ ->
                    findViewById<DrawView>(R.id.drawView).strokeColor = color
                    colorArray.add(0, color)
                    for ((view, cachedColor) in colorViews.zip(colorArray))
                        view.fillColor = cachedColor
                    findViewById<CircleView>(R.id.color1).performClick()
                })
                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->  })
                .build()
            dialog.show()
        }

        findViewById<ConstraintLayout>(R.id.timeLock).setOnClickListener {
            val timeLockButton = findViewById<ConstraintLayout>(R.id.timeLock)
            // The button's own selected state is the only record of the lock. It is flipped here
            // and copied into DrawView.timeLock.
            timeLockButton.isSelected = !timeLockButton.isSelected
            val drawView = findViewById<DrawView>(R.id.drawView)
            drawView.timeLock = timeLockButton.isSelected
        }

        // Stamps lastEditTime on the activity's project field before the local project below
        // shadows it.
        findViewById<ConstraintLayout>(R.id.undo).setOnClickListener {
            project.lastEditTime = Date().time

            val drawView = findViewById<DrawView>(R.id.drawView)
            // This is the DrawView's project. onCreate assigned it the same object as the activity
            // field.
            val project = drawView.project
            var time = 0L
            // Undo moves the last stroke onto strokeHistory while strokeLock is held. The time
            // then jumps to the new last stroke's lastTime, or to 0 when no strokes remain.
            if (project != null && !project.drawings.isEmpty()) {
                drawView.strokeLock.lock()
                val drawings = project.drawings
                drawView.strokeHistory.push(drawings.last())
                drawings.remove(drawings.last())
                drawView.strokeLock.unlock()
                if (!drawings.isEmpty())
                    time = drawings.last().lastTime
            }
            findViewById<DrawView>(R.id.drawView).setTime(time)
            val timeSlider = findViewById<FluidSlider>(R.id.fluidSliderTime)
            // Slider position follows the new time, for example lastTime 3000 with a 15000 maximum
            // gives 0.2.
            timeSlider.position =  time.toFloat() / AppConfig.getInstance().maxDurationMillis
        }

        // Redo pops strokeHistory back onto drawings under the same lock. With an empty history it
        // only moves the time to the last stroke, or to 0 when there are none.
        findViewById<ConstraintLayout>(R.id.redo).setOnClickListener {
            project.lastEditTime = Date().time

            val drawView = findViewById<DrawView>(R.id.drawView)
            val project = drawView.project
            var time = 0L
            if (project != null) {
                if (drawView.strokeHistory.isEmpty()) {
                    if (!project.drawings.isEmpty())
                        time = project.drawings.last().lastTime
                }
                else {
                    drawView.strokeLock.lock()
                    project.drawings.add(drawView.strokeHistory.pop())
                    drawView.strokeLock.unlock()
                    if (!project.drawings.isEmpty())
                        time = project.drawings.last().lastTime
                }
            }
            findViewById<DrawView>(R.id.drawView).setTime(time)
            val timeSlider = findViewById<FluidSlider>(R.id.fluidSliderTime)
            timeSlider.position =  time.toFloat() / AppConfig.getInstance().maxDurationMillis
        }

        Log.d(ActivityEdit::class.java.name, "onCreate end")
    }

    private fun openGallery() {
        // Request code 1 routes the result to onActivityResult. CONTENT_ONLY is passed on to
        // ActivityGallery.
        val intent = Intent(this@ActivityEdit, ActivityGallery::class.java)
        intent.putExtra("CONTENT_ONLY", true)
        startActivityForResult(intent, 1)
    }

    /**
     * Only the clicked swatch stays selected, and the DrawView takes its fillColor. The cast needs
     * every view in colorViews to be a CircleView.
     */
    private val strokeColorClick = View.OnClickListener {
        for (v in colorViews)
            v.isSelected = it == v
        findViewById<DrawView>(R.id.drawView).strokeColor = (it as CircleView).fillColor
    }

    /**
     * Exactly one of the two tools ends up selected, and paintMode is true only for toolDrawing.
     */
    private val toolClick = View.OnClickListener {
        val filterSizeTool = findViewById<ConstraintLayout>(R.id.toolFilterSize)
        filterSizeTool.isSelected = filterSizeTool == it
        val drawingTool = findViewById<ConstraintLayout>(R.id.toolDrawing)
        drawingTool.isSelected = drawingTool == it
        findViewById<DrawView>(R.id.drawView).paintMode = drawingTool == it
    }

    private val shareClick = View.OnClickListener {
        // Checks run in this order: a non-null projectId, then no drawings, then a duration under
        // 3000 ms. For example, a project that has drawings but lasts 2500 ms gets
        // drawing_share_unavailable_short. 0 means no error.
        val errorId = if (project.projectId != null) R.string.drawing_share_unavilable else if (project.drawings.isEmpty()) R.string.drawing_share_unavailable_empty else if (project.computeDuration() < 3000) R.string.drawing_share_unavailable_short else 0
        if (errorId != 0) {
            AlertDialog.Builder(this, R.style.DialogTheme)
                .setMessage(errorId)
                .setPositiveButton(R.string.ok, DismissClickListener.instance)
                .show()
            return@OnClickListener
        }

        val intent = Intent(this, ActivityDrawingShare::class.java)
        // When every check passes, ActivityDrawingShare opens with a scene transition built from
        // this activity.
        ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the source, with corner radius set to 5% of its
     * width; a 1000-pixel-wide image gets 50-pixel corners. It draws an opaque rounded rectangle,
     * then draws the source with SRC_IN so only pixels inside that shape survive. The source is
     * not changed, so callers can recycle it afterwards.
     */
    private fun roundedCopy(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, source.width, source.height)
        val rectF = RectF(rect)
        val roundPx = (source.width * 0.05).toFloat()
        paint.isAntiAlias = true

        // The canvas starts fully transparent. With SRC_IN, the paint color only supplies
        // coverage; its RGB never reaches the output.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = 0xff424242.toInt()
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, rect, rect, paint)
        return output
    }

    /**
     * Stores the id as a string tag on the StrokeView and sets its width to 10. It maps the id to
     * a StrokeType, falling back to StrokeTypePen when no value matches.
     */
    fun applyStrokeType(id: Int) {
        findViewById<StrokeView>(R.id.strokeType).tag = id.toString()
        findViewById<StrokeView>(R.id.strokeType).setStrokeWidth(10)

        val drawView = findViewById<DrawView>(R.id.drawView)
        drawView.strokeType = Stroke.StrokeType.values().firstOrNull { it.value == id } ?: Stroke.StrokeType.StrokeTypePen
    }

    fun applyDrawType(id: Int) {
        // Ids 1 and 2 have their own icons; any other id gets the third. Separately, the DrawType
        // lookup below falls back to DrawTypeRemain.
        @DrawableRes val iconId: Int = when(id) {
            1 -> R.drawable.ic_s_line_1_icon
            2 -> R.drawable.ic_s_line_2_icon
            else -> R.drawable.ic_s_line_3_icon
        }

        val drawView = findViewById<DrawView>(R.id.drawView)
        drawView.drawType = Stroke.DrawType.values().firstOrNull { it.value == id } ?: Stroke.DrawType.DrawTypeRemain
        findViewById<ImageView>(R.id.drawTypeIcon).setImageResource(iconId)
    }

    /**
     * Returns the factor that stretches a narrow bitmap to the display's shorter side, never below
     * 1. Example: shorter side 1080 and bitmap width 720 give 1.5, while width 2000 gives 1. A
     * null bitmap gives 1. On API 30 and up the real metrics of this.display are used; if display
     * is null the metrics stay 0 and the result is 1.
     */
    fun computeFitScale(sourceBitmap: Bitmap?): Float {
        return if (sourceBitmap == null) 1f else {
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.display?.getRealMetrics(displayMetrics)
            }
            else {
                windowManager.defaultDisplay.getMetrics(displayMetrics);
            }
            val displayWidth = if (displayMetrics.widthPixels > displayMetrics.heightPixels) displayMetrics.heightPixels else displayMetrics.widthPixels
            if (displayWidth > sourceBitmap.width) displayWidth.toFloat() / sourceBitmap.width else 1f
        }
    }
}
