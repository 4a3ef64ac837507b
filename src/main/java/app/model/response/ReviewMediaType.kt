package app.model.response

/**
 * The profile a new member gives when joining with an SNS account (users/sns/account/on with
 * refer "sign"): the nickname and password chosen, and the sign-up token (else [token]) that
 * authorizes the request.
 */
class ReviewMediaType(
    val nickname: String?,
    val password: CharArray,
    val signUpToken: String?,
    val token: String?,
)
