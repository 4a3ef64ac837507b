/*
 * Sets the dialog's result from m3.h_2.a applied to isResult false, then dismisses the dialog.
 */
package app.dialog2

class DismissWithFalseResultAlt(
    val dialog: ResultDialog
) : Function0<Unit> {
    override fun invoke() {
        val result = m3.h_2.a("isResult" to false)
        dialog.setResult(result)
        dialog.dismiss()
    }
}
