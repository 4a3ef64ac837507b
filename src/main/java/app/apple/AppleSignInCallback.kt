package app.apple

/** The result of an Apple sign-in, as AppleLogin takes it. */
interface AppleSignInCallback {
    fun onSuccess(code: String, idToken: String?, encodedQuery: String)

    fun onCancel()

    fun onFailure(e: Throwable)
}
