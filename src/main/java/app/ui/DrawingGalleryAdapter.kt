/*
 * Fills a RecyclerView with one thumbnail per DrawingInfo in itemsList and calls the listener with
 * that info when the thumbnail is tapped. Each bind asks DrawingRepository for a LiveData of the
 * drawing at info.destination and attaches a DrawingItemLoadObserver to it. When a project
 * arrives, the observer renders an animated GIF thumbnail through Glide. When the value is null,
 * it shows a placeholder drawable instead. The view's tag holds a Runnable that detaches the
 * previous observer, so each bind runs it before observing again.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.drawing.cloud.DrawingRepository
import app.export.GifThumbnail
import app.project.Project
import app.store.entity.DrawingInfo
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.dorrinia.photomessage.R
import kotlinx.android.synthetic.main.gallery_drawing_more_item.view.*
import kotlinx.coroutines.launch

class DrawingGalleryAdapter(
    private var context: Context,
    private val requestManager: RequestManager,
    private val listener: (info: DrawingInfo) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never announces changes itself, so callers that replace or edit this list must
     * notify the adapter afterwards.
     */
    var itemsList: ArrayList<DrawingInfo> = arrayListOf()

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DrawingMoreViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.gallery_drawing_more_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info: DrawingInfo = itemsList[position]

        holder.itemView.thumb.setOnClickListener {
            listener.invoke(info)
        }

        // These are reset on every bind, so a recycled holder's thumbnail is always clipped to the
        // rounded background shape.
        holder.itemView.thumb.background = ContextCompat.getDrawable(context, R.drawable.background_round)
        holder.itemView.thumb.clipToOutline = true
        holder.itemView.add.visibility = View.INVISIBLE

        // The observer of the item bound before is removed, so it can't write into this holder.
        (holder.itemView.tag as? Runnable)?.run()
        // If loadDrawing returns null, no observer is attached, and the stored Runnable does
        // nothing when the next bind runs it.
        val live: LiveData<Project?>? = DrawingRepository.getInstance().loadDrawing(info.destination)
        // Context must be an AppCompatActivity or this cast throws. Each bind adds an observer
        // tied to the activity's lifecycle, which the holder's next bind removes.
        val observer = DrawingItemLoadObserver(this, holder)
        live?.observe(context as AppCompatActivity, observer)
        holder.itemView.tag = Runnable { live?.removeObserver(observer) }
    }

    class DrawingMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the adapter, for its context and Glide manager, and the holder whose thumbnail it
     * writes to.
     */
    class DrawingItemLoadObserver(
        adapter: DrawingGalleryAdapter,
        holder: RecyclerView.ViewHolder
    ) : Observer<Project?> {
        private val adapter: DrawingGalleryAdapter = adapter
        private val holder: RecyclerView.ViewHolder = holder

        override fun onChanged(p: Project?) {
            if (p != null) {
                // Render an animated preview of the drawing into the thumbnail.
                (adapter.context as AppCompatActivity).lifecycleScope.launch {
                    // The callback loads the GIF that make produces into this holder's thumbnail,
                    // with memory caching skipped, all disk caching kept and a 500 ms cross-fade.
                    GifThumbnail.make(
                        p,
                        128,
                        128,
                        5,
                        1000
                    ) { gif -> adapter.requestManager.load(gif).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).transition(withCrossFade(500)).into(holder.itemView.thumb) }
                }
            } else {
                // A null project gets the placeholder drawable, with the same Glide options as the
                // GIF path.
                adapter.requestManager.load(R.drawable.addbox2).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).transition(withCrossFade(500)).into(holder.itemView.thumb)
            }
        }
    }
}
