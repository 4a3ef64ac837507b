package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One banner (main, sub, thin, quick-menu and content banners, the product-detail banner). `type`
 * is the banner code that decides what a tap opens, `link` its target.
 */
@Parcelize
@Serializable
data class BannerData(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    val link: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
    @SerialName("start_time") val startTime: Long = 0,
    @SerialName("end_time") val endTime: Long = 0,
) : Parcelable {
    /** The banner item under the name the feed's click reference gives it. */
    typealias BannerDataBean = BannerData
}
