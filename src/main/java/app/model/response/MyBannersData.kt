/*
 * Deserializes a banner response into a required data wrapper and a nullable meta error detail.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyBannersData (
    @SerialName("data")   val data: DataBean,
    @SerialName("meta")   val meta: ErrorDetail?
): BaseResponse() {

    companion object

    /**
     * A missing gnb_my_banners key decodes to an empty list rather than failing.
     */
    @Serializable
    data class DataBean(
        @SerialName("gnb_my_banners")  val gnbMyBanners: List<BannerData> = emptyList(),

        ) {
        companion object
    }
}
