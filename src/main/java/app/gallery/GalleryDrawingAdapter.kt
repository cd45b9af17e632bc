/*
 * Shows up to ten drawings as thumbnail rows and turns the tenth slot into a "more" tile. For
 * every other row, binding observes the drawing that DrawingRepository loads for its destination.
 * A non-null Project is rendered through GifThumbnail and shown with Glide; a null value shows the
 * addbox2 placeholder. Each row keeps a Runnable in its view tag that detaches its current
 * observer, and both binding and recycling run it so an old drawing cannot keep updating the row.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.ResourceIds
import app.drawing.cloud.DrawingRepository
import app.export.GifThumbnail
import app.project.Project
import app.store.entity.DrawingInfo
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dorrinia.photomessage.R
import kotlinx.coroutines.launch

/**
 * The context must be an AppCompatActivity, because binding casts it to one to observe and to
 * launch coroutines. The listener gets true only from the "more" tile.
 */
class GalleryDrawingAdapter(
    var context: Context,
    private val requestManager: RequestManager,
    private val listener: (DrawingInfo, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read by position on each bind; only its first maxCount entries are ever shown.
     */
    var itemsList = ArrayList<DrawingInfo>()
    private val maxCount = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.gallery_drawing_item, parent, false)
        return ItemHolder(view)
    }

    /**
     * Caps the count at maxCount: 15 drawings give 10 rows, while 4 drawings give 4 rows, and then
     * no row reaches the "more" slot.
     */
    override fun getItemCount() = if (itemsList.size <= maxCount) itemsList.size else maxCount

    /** Removes the observer of the drawing last bound to this row. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView.tag as? Runnable)?.run()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val drawing = itemsList[position]
        // Detaches the observer left by this holder's earlier bind before a new one is attached.
        // Without this, the old drawing could still overwrite this row's thumbnail.
        onViewRecycled(holder)

        val background = ContextCompat.getDrawable(
            context,
            R.drawable.background_round
        )

        holder.itemView.findViewById<ImageView>(ResourceIds.thumb).let {
            it.background = background
            it.clipToOutline = true
        }

        // With 10 or more drawings, position 9 becomes the "more" tile. Its pending Glide load is
        // cleared first so that a late request cannot replace the static icon. Its click still
        // passes the drawing at index 9, together with true.
        if (position == maxCount-1) {
            // last.
            requestManager.clear(holder.itemView.findViewById<ImageView>(ResourceIds.thumb))
            holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setImageResource(R.drawable.addbox2)
            holder.itemView.findViewById<ImageView>(ResourceIds.add).setImageResource(R.drawable.ic_s_more2)
            holder.itemView.findViewById<ImageView>(ResourceIds.add).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setOnClickListener {
                listener.invoke(drawing, true)
            }
        } else {
            holder.itemView.findViewById<ImageView>(ResourceIds.thumb).setOnClickListener {
                listener.invoke(drawing, false)
            }
            holder.itemView.findViewById<ImageView>(ResourceIds.add).visibility = View.INVISIBLE
            // May yield null; then nothing is observed and the Runnable in the tag does nothing.
            val live = DrawingRepository.getInstance()
                .loadDrawing(drawing.destination)
            val observer = Observer<Project?> {
                    if (it != null) {
                        (context as AppCompatActivity).lifecycleScope.launch {
                            GifThumbnail
                                .make(it, 128, 128, 5, 1000) { gifUri ->
                                    requestManager.load(gifUri)
                                        .apply(RequestOptions.skipMemoryCacheOf(true))
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .transition(
                                            DrawableTransitionOptions.withCrossFade(500)
                                        ).into(holder.itemView.findViewById<ImageView>(ResourceIds.thumb))
                                }
                        }
                    } else requestManager.load(R.drawable.addbox2)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .transition(
                            DrawableTransitionOptions.withCrossFade(500)
                        ).into(holder.itemView.findViewById<ImageView>(ResourceIds.thumb))
                }
            // Observes with the activity as lifecycle owner, so the observer is also dropped when
            // the activity is destroyed, besides the removal through the tag.
            live?.observe(context as AppCompatActivity, observer)
            holder.itemView.tag = Runnable { live?.removeObserver(observer) }
        }
    }
}
