/*
 * Reads the SignInOptions from the arguments and opens their authentication page in a
 * JavaScript-enabled web view. AppleSignInWebViewClient then decides when the page has ended. The
 * caller sets listener before the dialog shows; while it is null, results are dropped.
 */
package appledialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import apple.signin.AppleSignInWebViewClient
import auth.SignInOptions
import auth.SignInResult

/**
 * Shows Apple's sign-in page (argument "authenticationAttempt") in a web view and hands how it
 * ended to [listener]; closing the dialog counts as a cancel.
 */
class AppleSignInWebViewDialog : DialogFragment() {

    var listener: ((SignInResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = BundleCompat.getParcelable(requireArguments(), "authenticationAttempt", SignInOptions::class.java)!!
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A result from the client first closes the dialog, which works even after state is
            // saved. A dismiss is not a cancel, so onCancel adds no second result.
            webViewClient = AppleSignInWebViewClient(options) { result ->
                dismissAllowingStateLoss()
                listener?.invoke(result)
            }
            loadUrl(options.authenticationUri)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.invoke(SignInResult.Cancel)
    }
}
