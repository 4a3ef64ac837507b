package app.dialog2

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A dialog of the app that answers its opener: [sendResult] hands a bundle back under the
 * dialog's "requestKey" argument.
 */
interface ResultDialog<B : ViewBinding, VM : core.base.BaseViewModel> {
    val viewModel: VM

    /** The dialog's view model as its base type (a dialog that keeps its own may override it). */
    fun provideViewModel(): core.base.BaseViewModel = viewModel

    fun sendResult(bundle: Bundle?)

    fun dismiss()

    /** Answers [result] under "isResult" (with whether the back key or the user closed it), then closes. */
    fun dismissDialog(result: Boolean, isOnBackPressed: Boolean, isUser: Boolean) {
        sendResult(androidx.core.os.bundleOf("isResult" to result, "isOnBackPressed" to isOnBackPressed, "isUser" to isUser))
        dismiss()
    }
}
