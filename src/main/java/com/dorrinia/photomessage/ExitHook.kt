package com.dorrinia.photomessage

/**
 * Called first when the editor is left (ActivityEdit.onBackPressed). Nothing in the app has work
 * to do at that point, so it does nothing.
 */
object ExitHook {
    fun run() {
    }
}
