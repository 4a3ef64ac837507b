/*
 * Holds a seller's product list under "data", which defaults to an empty list when absent, plus
 * error details under "meta", which has no default.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
  Response body holding a seller's product list.
*/
@Serializable
data class SellerProducts(
    val data: ArrayList<ProductListData.CouponProduct> = arrayListOf(),
    @SerialName("meta") val meta: ErrorDetail?,
): BaseResponse() {

    companion object {}
}
