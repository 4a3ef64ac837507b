/*
 * Holds a kotlinx.serialization response carrying coupon totals and nullable error metadata. Every
 * count defaults to 0, so a JSON body that leaves out a count key still decodes. The alias
 * properties store nothing and just read the available or expiration totals.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default and meta is nullable with no default, so both keys are expected in the JSON.
 */
@Serializable
data class CartCountData(
    val data: DataEntity,
    val meta: ErrorDetail?,
) : BaseResponse() {

    /** The coupon box's name for the counts (coupons/count). */
    val benefit: DataEntity
        get() = data

    /**
     * The snake_case property names equal their SerialName keys, so renaming a property in Kotlin
     * keeps the JSON key unchanged.
     */
    @Serializable
    data class DataEntity(
        @SerialName(value = "count")
        val count: Int = 0,
        @SerialName(value = "available_count")
        val available_count: Int = 0,
        @SerialName(value = "expiration_count")
        val expiration_count: Int = 0,
        @SerialName(value = "available_product_coupon_count")
        val available_product_coupon_count: Int = 0,
        @SerialName(value = "available_cart_coupon_count")
        val available_cart_coupon_count: Int = 0,
        @SerialName(value = "expiration_product_coupon_count")
        val expiration_product_coupon_count: Int = 0,
        @SerialName(value = "expiration_cart_coupon_count")
        val expiration_cart_coupon_count: Int = 0,
    ) {
        /** The coupon box's names: available (couponCount) and expired (pointCount) coupons. */
        val couponCount: Int
            get() = available_count
        val pointCount: Int
            get() = expiration_count
        /**
         * availableCount returns the same value as couponCount, and expiredCount the same as
         * pointCount.
         */
        val availableCount: Int
            get() = available_count
        val expiredCount: Int
            get() = expiration_count
    }
}
