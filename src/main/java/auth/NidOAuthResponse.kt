package auth

import app.meta.b_2

data class NidOAuthResponse(
    @b_2("access_token")
    val accessToken: String?,
    @b_2("refresh_token")
    val refreshToken: String?,
    @b_2("token_type")
    val tokenType: String?,
    @b_2("expires_in")
    private val expiresInString: String?,
    @b_2("result")
    val result: String?,
    @b_2("error")
    val error: String?,
    @b_2("error_description")
    val errorDescription: String?
) {
    /**
     * Missing expires_in falls back to 3600; a non-numeric value throws NumberFormatException.
     */
    fun getExpiresIn(): Long = expiresInString?.toLong() ?: 3600
}
