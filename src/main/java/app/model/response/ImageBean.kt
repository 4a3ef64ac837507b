/*
 * Decodes the response's splash and login image URLs from snake_case keys, each into a bean
 * holding one URL string per platform.
 */
package app.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ImageBean(
    @SerialName("splash_image_url") val splashImageUrl: SplashImageUrlBean? = null,
    @SerialName("login_image_url") val loginImageUrl: LoginImageUrlBean? = null
) {
    /**
     * Absent keys decode to null defaults.
     */
    @Serializable
    data class SplashImageUrlBean(
        val ios: String? = null,
        val android: String? = null
    )
    
    @Serializable
    data class LoginImageUrlBean(
        val ios: String? = null,
        val android: String? = null
    )
}
