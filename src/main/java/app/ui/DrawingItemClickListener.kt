package app.ui

import android.content.Intent
import app.store.entity.DrawingInfo
import com.dorrinia.photomessage.ActivityDrawings
import com.dorrinia.photomessage.ActivityProject

/**
 * Click on a shared drawing of the main screen's rows (row 0 hot, 1 recently): opens a copy of the
 * drawing, or for the "more" tile the row's drawings in ActivityDrawings.
 */
class DrawingItemClickListener(private val row: Int, private val activity: ActivityProject) : (DrawingInfo, Boolean) -> Unit {
    override fun invoke(info: DrawingInfo, more: Boolean) {
        if (more) {
            val intent = Intent(activity, ActivityDrawings::class.java)
            // The rows query tab 2 for hot and tab 1 for recently.
            intent.putExtra(ActivityDrawings.EXTRA_TAB, if (row == 0) 2 else 1)
            activity.startActivity(intent)
        } else {
            activity.observeDrawingInfo(info)
        }
    }
}
