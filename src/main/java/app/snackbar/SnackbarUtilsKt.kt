/*
 * Shows a short message as a snackbar in an activity's layout, or as a toast when the window or
 * layout is missing. The Context, Fragment and context-first helpers send activities into
 * Activity.showSnackbar and show a toast for everything else.
 */
package app.snackbar

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.extension.showSnackbar
import app.extension.showToast

import com.zenvarel.R
import com.zenvarel.app.page.MainActivity


fun Activity.showSnackbar(text: String) {
    val activity = this
    // MainActivity has its own snackbar container; other activities use the window's content view,
    // or null if it is not a ViewGroup.
    val snackbarLayout = if (activity is MainActivity) {
        activity.findViewById<ViewGroup>(R.id.snackbar_layout)
    } else {
        activity.window?.findViewById<View>(android.R.id.content) as? ViewGroup
    }

    val window = activity.window
    // true only when both the window and the layout are present
    val flag = arrayOf(window, snackbarLayout).contains(null).not()

    if (flag) {
        // The old mode is read before adjust-resize is forced, so the action passed to
        // showSnackbar can put it back.
        val currentSoftInputMode = window!!.attributes.softInputMode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val snackBarView = LayoutInflater.from(activity).inflate(R.layout.default_snack_bar,snackbarLayout!!,false) // 뷰를 생성한다.
        snackBarView.findViewById<TextView>(R.id.tv_message).text = text
        val restoreModelAction = RestoreSoftInputModeAction(
            window = window,
            softInputMode = currentSoftInputMode
        )

        snackbarLayout.showSnackbar(snackBarView, restoreModelAction)
    }


    // The toast action is built on both paths but runs only when no snackbar could be shown.
    val showToastAction = ShowToastAction(context = activity, message = text)
    if (!flag) {
        showToastAction()
    }
}

fun Context.showMessage(text: String) {
    when (this) {
        is Activity -> this.showSnackbar(text)
        else -> this.showToast(text)
    }
}

fun Fragment.showFragmentMessage(text: String) {
    // Dialog fragments get a toast instead of a snackbar; a fragment without a context or activity
    // shows nothing.
    when (this) {
        is DialogFragment -> Toast.makeText(this.context ?: return, text, Toast.LENGTH_SHORT).show()
        else -> (this.activity ?: return).showSnackbar(text)
    }
}

/** [showMessage] with the context passed first. */
@JvmName("showMessageTo")
fun showMessage(context: Context, text: String) = context.showMessage(text)
