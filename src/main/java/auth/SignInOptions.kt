package auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One Apple sign-in attempt: the authorization page to open, the redirect it ends on and the
 * state sent with it.
 */
@Parcelize
data class SignInOptions(
    val authenticationUri: String,
    val redirectUri: String?,
    val state: String,
) : Parcelable
