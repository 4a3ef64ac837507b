/*
 * Holds a Gson-parsed OAuth token reply; every field is nullable and the expiry is kept as a raw
 * string.
 */
package auth

import com.google.gson.annotations.SerializedName

data class NidOAuthResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("expires_in")
    private val expiresInString: String?,
    @SerializedName("result")
    val result: String?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("error_description")
    val errorDescription: String?
) {
    /**
     * A null expires_in yields 3600, but a non-numeric string throws NumberFormatException.
     */
    fun getExpiresIn(): Long = expiresInString?.toLong() ?: 3600
}
