/*
 * On click, the clicked view becomes the single selected entry in LayoutRegistry.buttons, its tag
 * is cast to Int and passed to onSelected, and the popup closes.
 */
package app.ui

import android.view.View
import android.widget.PopupWindow

class PopupOptionClickListener(private val onSelected: (value:Int) -> Unit, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(button: View) {
        for(x:View in LayoutRegistry.buttons) {
            x.isSelected = x== button
        }
        this.onSelected.invoke(button.tag as Int)
        popupWindow.dismiss()
    }
}
