// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt): the shown
// dialog's back key. It is always taken; a cancelable dialog closes on it.
package dialog.plus

import android.view.KeyEvent
import android.view.View

class ShowCallback(private val dialog: DialogPlus) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP && dialog.isCancelable()) dialog.dismiss()
        return true
    }
}
