package com.dorrinia.photomessage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ImageRetrievalCoroutine
import app.ui.PhotoGalleryAdapter
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Photo picker: the device's images, newest first. With CONTENT_ONLY the picked Uri goes back to
 * the caller as the result; otherwise a new project on it opens in ActivityEdit (EDIT_TYPE 0).
 */
class ActivityGallery : AppCompatActivity() {
    private lateinit var adapter: PhotoGalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        val contentOnly = intent.getBooleanExtra("CONTENT_ONLY", false)
        adapter = PhotoGalleryAdapter(this, Glide.with(this)) { uri ->
            if (contentOnly) {
                setResult(Activity.RESULT_OK, Intent().setData(uri))
            } else {
                val intent = Intent(this, ActivityEdit::class.java)
                intent.data = uri
                intent.putExtra("EDIT_TYPE", 0)
                startActivity(intent)
            }
            finish()
        }

        val galleryList = findViewById<RecyclerView>(R.id.galleryList)
        galleryList.layoutManager = GridLayoutManager(this, 3)
        galleryList.adapter = adapter

        retrieveImages { images ->
            lifecycleScope.launch {
                adapter.itemsList = ArrayList(images)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Queries the media store off the main thread; the callback gets the content Uris once.
     */
    private fun retrieveImages(callback: (List<Uri>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val block = ImageRetrievalCoroutine(this, callback, null) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(Dispatchers.IO, block = block)
    }
}
