/*
 * Sends the back-key release on a bottom-sheet dialog to the owner's onBackPressed and returns its
 * result, so the fragment decides whether the event is consumed; other keys and the back
 * press-down return false.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent

class BottomSheetBackKeyListener(
        private val owner: BaseBottomSheetFragment<*, *>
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
                }

                else -> false
            }

            else -> {
                false
            }
        }
    }
}
