package app.dialog2

/**
 * Closes the dialog marking it cancelled, with isResult false as well.
 */
class DismissWithResultAndCancel(
    val dialog: ResultDialog
) : Function0<Unit> {
    override fun invoke() {
        val result = m3.h_2.a("isResult" to false, "isCancel" to true)
        // Set the result before dismissing so it is already in place when the dialog closes.
        dialog.setResult(result)
        dialog.dismiss()
    }
}
