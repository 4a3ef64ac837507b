package mj

import android.view.View
import app.dialog2.DismissWithTrueResult
import app.dialog2.ResultDialog
import app.extension.setDelayedClickListener

/** The dialog's confirm button closes it with a true result. */
fun ResultDialog<*, *>.attachConfirmButton(button: View?) {
    button?.setDelayedClickListener(DismissWithTrueResult(this))
}
