package snackbar

import androidx.fragment.app.Fragment
import app.util.showFragmentMessage as showMessage

/** The app's fragment message (app.snackbar's) as the report and identity pages call it; a null text shows nothing. */
fun Fragment.showFragmentMessage(message: String?) = showMessage(message)
