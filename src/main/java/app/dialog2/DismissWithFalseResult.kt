/*
 * Sends the dialog a bundle with isResult set to false, then dismisses it.
 */
package app.dialog2

import androidx.core.os.bundleOf

class DismissWithFalseResult(
    val dialog: ResultDialog<*, *>
) : Function0<Unit> {
    override fun invoke() {
        val result = bundleOf("isResult" to false)
        dialog.sendResult(result)
        dialog.dismiss()
    }
}
