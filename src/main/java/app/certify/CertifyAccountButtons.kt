package app.certify

import android.view.View
import app.dialog2.DismissWithFalseResult
import app.dialog2.DismissWithTrueResult
import app.dialog2.ResultDialog
import app.extension.setDelayedClickListener

/** Certifying the joined account closes the dialog with a true result. */
fun bindCertifyAccountButton(dialog: ResultDialog<*, *>, button: View) {
    button.setDelayedClickListener(DismissWithTrueResult(dialog))
}

/** Going to log in instead closes it with a false result. */
fun bindLoginButton(dialog: ResultDialog<*, *>, button: View) {
    button.setDelayedClickListener(DismissWithFalseResult(dialog))
}
