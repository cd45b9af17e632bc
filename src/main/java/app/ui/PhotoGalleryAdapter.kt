/*
 * Fills a RecyclerView with one photo thumbnail per Uri in itemsList and calls the listener with
 * the Uri when it is tapped. Each bind starts a coroutine in the activity's lifecycle scope. The
 * coroutine builds a preview with MediaStoreUtil on the IO dispatcher and hands it to Glide on the
 * main thread. The holder's tag records the Uri it was last bound to, and a result is loaded only
 * while the tag still matches.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.filter.MediaStoreUtil
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.dorrinia.photomessage.R
import kotlinx.android.synthetic.main.gallery_photo_item.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoGalleryAdapter(
    private var context: Context,
    private val requestManager: RequestManager,
    private val listener: (uri: Uri) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never calls notify itself, so callers must notify it after changing this list.
     */
    var itemsList: ArrayList<Uri> = arrayListOf()

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.gallery_photo_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info: Uri = itemsList[position]
        // The Uri this holder shows now; a decode made for an earlier bind is not loaded.
        holder.itemView.tag = info

        holder.itemView.thumb.setOnClickListener {
            listener.invoke(info)
        }

        // The background and clipping are reset each bind, so every thumbnail is clipped to the
        // rounded shape.
        holder.itemView.thumb.background = ContextCompat.getDrawable(context, R.drawable.background_round)
        holder.itemView.thumb.clipToOutline = true

        // Decode the thumbnail off the main thread, then display it on the main thread.
        (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            val preview = MediaStoreUtil.thumbnailOfUri(context, info)

            withContext(Dispatchers.Main) {
                // The check uses Uri equality. If the same Uri is bound again while an earlier
                // decode is still running, both results pass and load the same image.
                if (holder.itemView.tag == info) requestManager.load(preview).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).transition(withCrossFade(500)).into(holder.itemView.thumb)
            }
        }
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
