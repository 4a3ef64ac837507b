/*
 * Maps each of the three SignInResult cases to the matching AppleSignInCallback method. A success
 * passes its identifier, email and encrypted answer as they stand.
 */
package applesignin

import app.apple.AppleSignInCallback
import auth.SignInResult

/** Hands the sign-in page's result to AppleLogin's callback. */
class AppleWebViewListener(private val callback: AppleSignInCallback) : (SignInResult) -> Unit {
    override fun invoke(result: SignInResult) {
        when (result) {
            is SignInResult.Success -> callback.onSuccess(result.ut, result.name, result.resultString)
            is SignInResult.Failure -> callback.onFailure(result.error)
            SignInResult.Cancel -> callback.onCancel()
        }
    }
}
