/*
 * Sends a bundle with isResult false and isCancel true, which the plain false variant lacks, then
 * dismisses the dialog.
 */
package app.dialog2

import androidx.core.os.bundleOf

class DismissWithResultAndCancel(
    val dialog: ResultDialog<*, *>
) : Function0<Unit> {
    override fun invoke() {
        val result = bundleOf("isResult" to false, "isCancel" to true)
        dialog.sendResult(result)
        dialog.dismiss()
    }
}
