package auth

/** How an Apple sign-in page ended (AppleSignInWebViewClient). */
sealed class SignInResult {
    /** ut is the user identifier, name the email when Apple shared it, resultString the encrypted answer. */
    data class Success(val ut: String, val name: String?, val resultString: String) : SignInResult()

    data class Failure(val error: Throwable) : SignInResult()

    object Cancel : SignInResult()
}
