/*
 * Supplies one titled group of project thumbnails for a sectioned RecyclerView, with a header that
 * shows the title and one grid cell per Project. A dirty project gets a placeholder cell. For any
 * other project, the cell first shows the stored thumbnail bytes. It then builds an animated
 * GifThumbnail in the activity's lifecycleScope and loads it with Glide only if the cell still
 * shows the same project. Taps and long presses both go to the listener, which tells them apart by
 * its Boolean.
 */
package app.gallery

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.ResourceIds
import app.export.GifThumbnail
import app.project.Project
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dorrinia.photomessage.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import kotlinx.coroutines.launch
import java.io.File

/**
 * The context must be an AppCompatActivity, because binding casts it to launch coroutines and to
 * check whether it is finishing or destroyed.
 */
class GalleryProjectSection(
    val context: Context,
    private val requestManager: RequestManager,
    private val title: String,
    @JvmField val items: ArrayList<Project>,
    private val listener: (Project, Boolean) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.gallery_drawing_grid_item)
        .headerResourceId(R.layout.gallery_project_header)
        .build()
) {

    class ItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    class HeaderHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    override fun getContentItemsTotal(): Int = items.size

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder
        = ItemHolder(view)

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder
        = HeaderHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        val item = items[position]
        // The item this holder shows now; a thumbnail made for an earlier bind is not loaded.
        holder.itemView.tag = item

        val background = ContextCompat.getDrawable(
            context,
            R.drawable.background_round
        )

        holder.itemView.findViewById<ImageView>(ResourceIds.thumb).let {
            it.background = background
            it.clipToOutline = true
        }

        // A dirty project gets the addbox2 placeholder with the add icon visible. Any Glide load
        // still headed for this view is cleared so it cannot cover the placeholder.
        if (item.dirty) {
            requestManager.clear(holder.itemView.findViewById<ImageView>(ResourceIds.thumb))
            holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setImageResource(R.drawable.addbox2)
            holder.itemView.findViewById<ImageView>(ResourceIds.add).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(ResourceIds.add).visibility = View.INVISIBLE
            // Shows the stored bytes at once while the GIF is being built. When thumbnailBytes is
            // null, the image is set to null and the cell shows only its rounded background.
            holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setImageBitmap(item.thumbnailBytes?.let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) })
            (context as AppCompatActivity).lifecycleScope.launch {
                GifThumbnail
                    .make(item, 128, 128, 5, 1000) { path ->
                        if (holder.itemView.tag === item && File(path).exists() && !(context as AppCompatActivity).isFinishing && !(context as AppCompatActivity).isDestroyed) {
                            requestManager.load(path)
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .transition(
                                    DrawableTransitionOptions.withCrossFade(500)
                                ).into(holder.itemView.findViewById<ImageView>(ResourceIds.thumb))
                        }
                    }
            }
        }
        holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setOnClickListener {
            listener.invoke(item, false)
        }
        // Returning true consumes the long press, so a plain click is not also sent to the
        // listener.
        holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setOnLongClickListener {
            listener.invoke(item, true)
            true
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        holder as HeaderHolder

        holder.rootView.findViewById<TextView>(ResourceIds.title).let {
            it.text = title
        }
    }
}
