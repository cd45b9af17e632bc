/*
 * Copies the given message to the system clipboard as plain text when the view is clicked, then
 * shows a long toast saying the link was copied, using the caller's activity for both.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.dorrinia.photomessage.R

class CopyLinkClickListener(private val caller : PrivateShareCallback, private val message:String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = caller.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("PhotoPen", message)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(caller.activity, caller.activity.getText(R.string.drawing_share_link_copied), Toast.LENGTH_LONG).show()
    }
}
