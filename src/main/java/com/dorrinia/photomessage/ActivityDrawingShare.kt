/*
 * Wires the close, private-share and public-share buttons. Both share buttons go through one path,
 * which shows a LoadingDialog and passes AppConfig's current project to the DrawingRepository
 * singleton. A public share goes to shareDrawing with a PublicShareCallback, and a private share
 * goes to makeShareLink with a PrivateShareCallback. Each callback gets this activity and the
 * dialog that is showing. Views are looked up through a small per-activity cache.
 */
package com.dorrinia.photomessage

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.drawing.cloud.DrawingRepository
import app.project.AppConfig
import app.ui.LoadingDialog
import app.ui.PrivateShareCallback
import app.ui.PublicShareCallback
import app.ui.ResourceIds

/**
 * Shares the project being edited (AppConfig's project): privately as a short link, or publicly
 * into the cloud gallery.
 */
class ActivityDrawingShare : AppCompatActivity() {
    private val viewCache = HashMap<Int, View>()

    fun findViewCached(id: Int): View? {
        // A found view is cached. A missing id is not cached, so it returns null and is looked up
        // again on the next call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawing_share)

        findViewCached(ResourceIds.btnClose)?.setOnClickListener { finish() }
        findViewCached(ResourceIds.btnPrivateShare)?.setOnClickListener { share(false) }
        findViewCached(ResourceIds.btnPublicShare)?.setOnClickListener { share(true) }
    }

    private fun share(public: Boolean) {
        val repository = DrawingRepository.getInstance()
        // One share at a time: a press while one runs is ignored.
        if (repository.sharing) {
            return
        }
        val loadingDialog = LoadingDialog(this)
        // The dialog is shown before the repository call starts, and the callback receives it.
        loadingDialog.show()
        val project = AppConfig.getInstance().project
        if (public) {
            repository.shareDrawing(this, project, PublicShareCallback(this, loadingDialog))
        } else {
            repository.makeShareLink(this, project, PrivateShareCallback(this, loadingDialog))
        }
    }
}
