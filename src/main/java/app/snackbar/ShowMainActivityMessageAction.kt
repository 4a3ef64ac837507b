/*
 * Callable that shows its message as a toast, using the given MainActivity only as the context.
 */
package app.snackbar

import android.content.Context

import com.zenvarel.app.page.MainActivity

import app.extension.showToast

class ShowMainActivityMessageAction(
    activity: MainActivity,
    val message: String
) : () -> Unit {

    val context: Context = activity

    override fun invoke() {
        context.showToast(message)
    }
}
