/*
 * Key listener for the image dialog; it always returns false, so it never consumes a key and the
 * dialog handles each one.
 */
package app.dialog.twobutton

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    val owner: ImageBottomDialogFragment
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.action != KeyEvent.ACTION_DOWN) {
        }
        return false
    }
}
