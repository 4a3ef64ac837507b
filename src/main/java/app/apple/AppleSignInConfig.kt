package app.apple

/** The service id and the redirect address registered with Apple. */
data class AppleSignInConfig(val clientId: String?, val redirectUri: String?)
