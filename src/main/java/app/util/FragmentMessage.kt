package app.util

import androidx.fragment.app.Fragment
import app.snackbar.showFragmentMessage as showMessage

/** app.snackbar's fragment message for a text that may be missing: a null text shows nothing. */
fun Fragment.showFragmentMessage(text: String?) {
    text?.let { showMessage(it) }
}
