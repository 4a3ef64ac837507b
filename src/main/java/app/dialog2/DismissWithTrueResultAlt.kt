/*
 * Sets the dialog's result from m3.h_2.a applied to isResult true, then dismisses the dialog.
 */
package app.dialog2

class DismissWithTrueResultAlt(
    val dialog: ResultDialog
) : Function0<Unit> {
    override fun invoke() {
        val result = m3.h_2.a("isResult" to true)
        dialog.setResult(result)
        dialog.dismiss()
    }
}
