package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any of these keys still decodes.
 */
@Serializable
data class UserBean(
    @SerialName("bookmark_product_nos")
    val bookmarkProductNos: List<String> = emptyList(),
    @SerialName("bookmark_seller_nos")
    val bookmarkSellerNos: List<String> = emptyList(),
    @SerialName("add_info")
    val addInfoBean: UsersAddInfoData.DataBean? = null,
    val meta: UserMetaData.DataBean? = null,
)
