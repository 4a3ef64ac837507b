/*
 * Serializable response body that splits SellerEntity records into a success list and a fail list,
 * alongside optional ErrorDetail metadata.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
data class SellersMultipleBookmarksData(
    val data: DataBean,
    val meta: ErrorDetail?,
) : BaseResponse() {

    /**
     * Either list becomes null, not empty, when its snake_case key is missing from the JSON.
     */
    @Serializable
    data class DataBean(
        @SerialName("success_list")
        val successList: List<SellerEntity>? = null,
        @SerialName("fail_list")
        val failList: List<SellerEntity>? = null,
    )
}
