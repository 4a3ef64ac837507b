/*
 * Models a serializable response whose payload may hold one coupon, plus nullable meta, on top of
 * BaseResponse. The coupon's type and target share the same id and name shape.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * The transient couponId is skipped by kotlinx.serialization, so the caller must set it after
 * decoding.
 */
@Serializable
data class CouponCallBackData(val data: DataBean, val meta: ErrorDetail?) :
  BaseResponse() {
  /** The id the download was asked for (the one-tap coupon link sets it; not part of the answer). */
  @kotlinx.serialization.Transient
  var couponId: String? = null

  @Serializable
  data class DataBean(val coupon: CouponBean? = null) {

    /**
     * Every field has a default, so missing keys still decode; both end times fall back to 0, not
     * null.
     */
    @Serializable
    data class CouponBean(
      val id                  : String?        = null,
      val name                : String?        = null,
      val type                : TypeBean?      = null,
      val target              : TypeBean?      = null,
      val discount_price      : String?        = null,
      val discount_rate       : String?        = null,
      val end_time            : Long           = 0,
      val validity_end_time   : Long           = 0,
      val coupon_type_name    : String?        = null,
      val platform_device_code: String?        = null
    ) {

      @Serializable
      data class TypeBean(val id: String? = null,
                          val name: String? = null)

      /**
       * These getters only read the snake_case fields; having no backing field, they stay out of
       * serialized output.
       */
      val couponTypeName: String? get() = coupon_type_name
      val discountPrice: String? get() = discount_price
      val discountRate: String? get() = discount_rate
      val validityEndTime: Long get() = validity_end_time

    }

  }

  companion object
}
