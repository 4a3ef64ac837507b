package app.pushagree

import android.view.View
import app.dialog2.DismissWithFalseResult
import app.dialog2.DismissWithTrueResult
import app.dialog2.ResultDialog
import app.extension.setDelayedClickListener

/** Agreeing closes the push-agree dialog with a true result. */
fun bindConfirm(dialog: ResultDialog<*, *>, button: View) {
    button.setDelayedClickListener(DismissWithTrueResult(dialog))
}

/** Declining closes it with a false result. */
fun bindDecline(dialog: ResultDialog<*, *>, button: View) {
    button.setDelayedClickListener(DismissWithFalseResult(dialog))
}
