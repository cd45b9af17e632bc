package com.dorrinia.photomessage

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import g.b.k.k_2

/**
 * mNCase 0 opens help and 1 opens settings; any other value throws only when the view is clicked,
 * not at construction.
 */
class NavigationClickListener(private val mNCase: Int, private val activity: ActivityProject) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mNCase) {
            0 -> {
                val intentHelp = Intent(activity, ActivityHelp::class.java)
                val optionsHelp = k_2.i_2.W0(activity).a()
                ContextCompat.startActivity(activity, intentHelp, optionsHelp)
            }
            1 -> {
                val intentSetting = Intent(activity, ActivitySetting::class.java)
                val optionsSetting = k_2.i_2.W0(activity).a()
                ContextCompat.startActivity(activity, intentSetting, optionsSetting)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
