/*
 * Sends the back-key release on a popup dialog to the owner's onBackPressed, while other keys and
 * the press-down return false.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(
        private val owner: BaseDialogFragment<*, *>
) : DialogInterface.OnKeyListener {
    override fun onKey(
            dialogInterface: DialogInterface?,
            keyCode: Int,
            event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> when (event.action) {
                KeyEvent.ACTION_UP -> {
                    owner.onBackPressed()
                    // The release is consumed whatever onBackPressed returns, so the dialog's own
                    // back handling does not run on it.
                    true
                }

                else -> false
            }

            else -> false
        }
    }
}
