/*
 * Shows a list of settings rows in a RecyclerView, one row each for JPEG, GIF and MP4 output, and
 * writes the user's choices straight to preferences. getItemViewType reads each item's type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands every
 * holder to BindableHolder.bind. Each bind reads the current values from Setting, marks the
 * matching button, and installs click and slider listeners that save new values through Setting
 * setters or Setting.prefs. The holders share state only through Setting and never use the items
 * list or the position passed to bind.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.project.Setting
import com.dorrinia.photomessage.R
import com.dorrinia.photomessage.module.FluidSlider

/**
 * getItemCount and getItemViewType read items directly, so replacing or changing this list needs a
 * matching notify call before RecyclerView sees the new rows.
 */
class SettingsAdapter(
    context: Context,
    var items: ArrayList<Setting.ItemHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lets onBindViewHolder bind any of the three holder types through one call without knowing
     * the concrete class.
     */
    interface BindableHolder {
        fun bind(items: ArrayList<Setting.ItemHolder>, position: Int)
    }

    /**
     * Row with two JPEG resolution buttons and a quality slider that runs from QUALITY_MIN to
     * QUALITY_MAX.
     */
    class JpegHolder constructor(itemView: View)
        : RecyclerView.ViewHolder(itemView), BindableHolder {

        private val button720: Button = itemView.findViewById(R.id.res720)
        private val button1024: Button = itemView.findViewById(R.id.res1024)
        private val qualitySlider: FluidSlider = itemView.findViewById(R.id.fluidSliderQuality)

        override fun bind(items: ArrayList<Setting.ItemHolder>, position: Int) {
            itemView.apply {
                // Each tag holds the value its button stands for, and the click handlers read it
                // back as an Int.
                button720.tag = 720
                button1024.tag = 1024

                // Both buttons are cleared first because a recycled view may still show the
                // selection from its previous bind.
                button720.isSelected = false
                button1024.isSelected = false
                val size = Setting.getJpegSize()
                (if (size == button720.tag) {
                    button720
                } else {
                    button1024
                }).isSelected = true

                // Clicks switch the highlight and save the size at once through
                // Setting.setJpegSize.
                button720.setOnClickListener {
                    button720.isSelected = true
                    button1024.isSelected = false
                    Setting.setJpegSize(button720.tag as Int)
                }

                button1024.setOnClickListener {
                    button720.isSelected = false
                    button1024.isSelected = true
                    Setting.setJpegSize(button1024.tag as Int)
                }

                // Maps the slider fraction to a quality for the bubble, truncating the result;
                // position 0.5 gives 10 + (90 * 0.5).toInt() = 55.
                qualitySlider.setPositionListener {
                    qualitySlider.bubbleText =
                        (QUALITY_MIN + ((QUALITY_MAX - QUALITY_MIN) * it).toInt()).toString()
                }
                // The bar takes the general_point color while dragging, and the end-tracking
                // listener restores general_normal_hi.
                qualitySlider.setBeginTrackingListener {
                    qualitySlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_point
                        )
                    )
                }
                qualitySlider.setEndTrackingListener {
                    // Quality is saved only when the drag ends; position 0.333 gives (10 +
                    // 29.97).toInt() = 39.
                    val quality = (QUALITY_MIN + (QUALITY_MAX - QUALITY_MIN) * qualitySlider.position).toInt()
                    // When prefs is null, the safe calls skip the write and nothing is saved.
                    Setting.prefs?.edit()?.putInt("jpeg_quality", quality)?.apply()
                    qualitySlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_normal_hi
                        )
                    )
                }

                // Inverse of the mapping above: a stored 55 gives (55 - 10) / 90 = 0.5, and a
                // missing key or null prefs gives 100, which is position 1.0.
                qualitySlider.position =
                    ((Setting.prefs?.getInt("jpeg_quality", QUALITY_MAX) ?: QUALITY_MAX).toFloat() - QUALITY_MIN) / (QUALITY_MAX - QUALITY_MIN)
                qualitySlider.startText = itemView.context.resources.getString(R.string.quality)
                qualitySlider.endText = QUALITY_MAX.toString()
            }
        }

        companion object {
            const val QUALITY_MIN = 10
            const val QUALITY_MAX = 100
        }
    }

    /**
     * Row with three fps buttons, three GIF size buttons and a playback speed slider.
     */
    class GifHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), BindableHolder {

        private val fps10Button: Button = itemView.findViewById(R.id.fps10)
        private val fps15Button: Button = itemView.findViewById(R.id.fps15)
        private val fps20Button: Button = itemView.findViewById(R.id.fps20)
        private val size360Button: Button = itemView.findViewById(R.id.size360)
        private val size540Button: Button = itemView.findViewById(R.id.size540)
        private val size720Button: Button = itemView.findViewById(R.id.size720)
        private val speedSlider: FluidSlider = itemView.findViewById(R.id.fluidSliderGifSpeed)

        /**
         * The arrays group the buttons so onFpsSelected and onSizeSelected can find the clicked
         * one by identity and clear the others.
         */
        private val fpsButtons = arrayOf(fps10Button, fps15Button, fps20Button)
        private val sizeButtons = arrayOf(size360Button, size540Button, size720Button)

        override fun bind(items: ArrayList<Setting.ItemHolder>, position: Int) {
            itemView.apply {
                fps10Button.tag = 10
                fps15Button.tag = 15
                fps20Button.tag = 20
                size360Button.tag = 360
                size540Button.tag = 540
                size720Button.tag = 720

                fpsButtons.forEach { it.isSelected = false }
                sizeButtons.forEach { it.isSelected = false }
                // fps comes straight from prefs with a default of 15, and any value other than 10
                // or 15 highlights the 20 button, so a stored 30 shows as 20.
                val fps = Setting.prefs?.getInt("gif_fps", 15) ?: 15
                (when (fps) {
                    fps10Button.tag as Int -> fps10Button
                    fps15Button.tag as Int -> fps15Button
                    else -> fps20Button
                }).isSelected = true
                // Any size other than 360 or 540 highlights the 720 button.
                val size = Setting.getGifSize()
                (when (size) {
                    size360Button.tag as Int -> size360Button
                    size540Button.tag as Int -> size540Button
                    else -> size720Button
                }).isSelected = true

                speedSlider.setPositionListener {
                    // Speed in tenths, shown with one truncated decimal place
                    val tenths = (((GIF_SPEED_MAX - GIF_SPEED_MIN) * it + GIF_SPEED_MIN) * 10.0f).toInt()
                    speedSlider.bubbleText = String.format("%d.%d", tenths / 10, tenths % 10)
                }
                speedSlider.setBeginTrackingListener {
                    speedSlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_point
                        )
                    )
                }
                speedSlider.setEndTrackingListener {
                    // The raw float is saved without rounding, so the stored speed may carry more
                    // decimals than the bubble showed.
                    val speed = speedSlider.position * (GIF_SPEED_MAX - GIF_SPEED_MIN) + GIF_SPEED_MIN
                    Setting.prefs?.edit()?.putFloat("gif_speed", speed)?.apply()
                    speedSlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_normal_hi
                        )
                    )
                }

                // With nothing stored, the default 2.0 places the slider at (2 - 1) / 3, about
                // 0.333.
                speedSlider.position = ((Setting.prefs?.getFloat("gif_speed", GIF_SPEED_DEF) ?: GIF_SPEED_DEF) - GIF_SPEED_MIN)  / (GIF_SPEED_MAX - GIF_SPEED_MIN)
                speedSlider.startText = itemView.context.resources.getString(R.string.speed)
                speedSlider.endText = GIF_SPEED_MAX.toString()

                // All three fps buttons share one handler, which receives the clicked view.
                fps10Button.setOnClickListener { onFpsSelected(it) }
                fps15Button.setOnClickListener { onFpsSelected(it) }
                fps20Button.setOnClickListener { onFpsSelected(it) }

                size360Button.setOnClickListener { onSizeSelected(it) }
                size540Button.setOnClickListener { onSizeSelected(it) }
                size720Button.setOnClickListener { onSizeSelected(it) }
            }
        }

        /**
         * Selects the clicked button, clears the rest and saves its tag under "gif_fps"; a view
         * not in fpsButtons clears every button and saves nothing.
         */
        fun onFpsSelected(view: View) {
            fpsButtons.forEach {
                if (it == view) {
                    val fps = it.tag as Int
                    Setting.prefs?.edit()?.putInt("gif_fps", fps)?.apply()
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
        }

        /**
         * Works like onFpsSelected for the size buttons and saves the tag under "gif_size".
         */
        fun onSizeSelected(view: View) {
            sizeButtons.forEach {
                if (it == view) {
                    val size = it.tag as Int
                    Setting.prefs?.edit()?.putInt("gif_size", size)?.apply()
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
        }

        companion object {
            /**
             * Speed bounds for the slider mapping, with GIF_SPEED_DEF used when no "gif_speed" is
             * stored.
             */
            val GIF_SPEED_MIN = 1.0f
            val GIF_SPEED_DEF = 2.0f
            val GIF_SPEED_MAX = 4.0f
        }
    }

    /**
     * Row with 720 and 1080 MP4 resolution buttons and a speed slider; it works like the JPEG and
     * GIF rows but saves through Setting.setMp4Size and "mp4_speed".
     */
    class Mp4Holder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), BindableHolder {

        private val button720: Button = itemView.findViewById(R.id.res720)
        private val button1080: Button = itemView.findViewById(R.id.res1080)
        private val speedSlider: FluidSlider = itemView.findViewById(R.id.fluidSliderMp4Speed)

        override fun bind(items: ArrayList<Setting.ItemHolder>, position: Int) {
            itemView.apply {
                button720.tag = 720
                button1080.tag = 1080

                button720.isSelected = false
                button1080.isSelected = false
                // Any stored size other than 720 highlights the 1080 button.
                val size = Setting.getMp4Size()
                (if (size == button720.tag) {
                    button720
                } else {
                    button1080
                }).isSelected = true

                // Clicks save immediately, while the speed below is saved only when a drag ends.
                button720.setOnClickListener {
                    button720.isSelected = true
                    button1080.isSelected = false
                    Setting.setMp4Size(button720.tag as Int)
                }

                button1080.setOnClickListener {
                    button720.isSelected = false
                    button1080.isSelected = true
                    Setting.setMp4Size(button1080.tag as Int)
                }

                speedSlider.setPositionListener {
                    // Speed in tenths, shown with one truncated decimal place
                    val tenths = (((MP4_SPEED_MAX - MP4_SPEED_MIN) * it + MP4_SPEED_MIN) * 10.0f).toInt()
                    speedSlider.bubbleText = String.format("%d.%d", tenths / 10, tenths % 10)
                }
                speedSlider.setBeginTrackingListener {
                    speedSlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_point
                        )
                    )
                }
                speedSlider.setEndTrackingListener {
                    // Saves the unrounded speed in the 1.0 to 4.0 range under "mp4_speed".
                    val speed = speedSlider.position * (MP4_SPEED_MAX - MP4_SPEED_MIN) + MP4_SPEED_MIN
                    Setting.prefs?.edit()?.putFloat("mp4_speed", speed)?.apply()
                    speedSlider.setColorBar(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.general_normal_hi
                        )
                    )
                }

                // Unlike the GIF row, the default here is the minimum, so a missing value puts the
                // slider at position 0.
                speedSlider.position = ((Setting.prefs?.getFloat("mp4_speed", MP4_SPEED_MIN) ?: MP4_SPEED_MIN)  - MP4_SPEED_MIN) / (MP4_SPEED_MAX - MP4_SPEED_MIN)
                speedSlider.startText = itemView.context.resources.getString(R.string.speed)
                speedSlider.endText = MP4_SPEED_MAX.toString()
            }
        }

        companion object {
            val MP4_SPEED_MIN = 1.0f
            val MP4_SPEED_MAX = 4.0f
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is what onCreateViewHolder receives, so each item's
        // type.viewType must match one of the ViewType values checked there.
        return items[position].type.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than JPEG or GIF, including an unknown one, gets the MP4 layout.
        return when (viewType) {
            ViewType.VIEW_TYPE_JPEG.viewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_jpeg_item, parent, false)
                JpegHolder(view)
            }
            ViewType.VIEW_TYPE_GIF.viewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_gif_item, parent, false)
                GifHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_mp4_item, parent, false)
                Mp4Holder(view)
            }
        }
    }

    /**
     * The cast holds because every holder created by onCreateViewHolder implements BindableHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindableHolder).bind(items, position)
    }

    override fun getItemCount(): Int = items.size

}
