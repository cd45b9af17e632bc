/*
 * Opens the help or settings screen from the project screen's icons, chosen by the destination
 * given at construction, with each start carrying a scene-transition animation built from the
 * ActivityProject.
 */
package com.dorrinia.photomessage

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

/**
 * destination 0 opens help and 1 opens settings; any other value throws only when the view is clicked,
 * not at construction.
 */
class NavigationClickListener(private val destination: Int, private val activity: ActivityProject) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (destination) {
            0 -> {
                val intentHelp = Intent(activity, ActivityHelp::class.java)
                // The transition options are built on each click from the activity's current
                // window and passed as the start options bundle.
                val optionsHelp = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                ContextCompat.startActivity(activity, intentHelp, optionsHelp)
            }
            1 -> {
                val intentSetting = Intent(activity, ActivitySetting::class.java)
                val optionsSetting = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                ContextCompat.startActivity(activity, intentSetting, optionsSetting)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
