package app.dialog2

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A dialog of the app that answers its opener: [sendResult] hands a bundle back under the
 * dialog's "requestKey" argument.
 */
interface ResultDialog<B : ViewBinding, VM : BaseViewModel> {
    val viewModel: VM

    fun sendResult(bundle: Bundle?)

    fun dismiss()
}
