/*
 * Models a serialized response that wraps one DataBean (title, id, buttons, button detail with
 * coupon products) plus nullable error metadata.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreOnlyData(val data: DataBean, val meta: ErrorDetail?) : BaseResponse() {

    /**
     * Every field defaults to null, so missing keys decode as null instead of failing.
     */
    @Serializable
    data class DataBean(@SerialName("button_detail") val buttonDetail: ButtonDetail? = null, val buttons: List<Button>? = null, val id: String? = null,
    val title:String? =null) {
        @Serializable
        data class Button(val id:String, val title: String) {
            // Shown by its title only
            override fun toString(): String = title
        }

        /**
         * Products reuse ProductListData.CouponProduct, so changes there change how this decodes.
         */
        @Serializable
        data class ButtonDetail(val id:String? =null, val products: List<ProductListData.CouponProduct>? = null)
    }
}
