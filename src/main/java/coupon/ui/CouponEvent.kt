/*
 * Sealed DeliveryEffectMarker events for coupons: a none event, plus download events for one
 * coupon by id or for all coupons given as one Gson JsonObject.
 */
package coupon.ui

import com.google.gson.JsonObject
import core.base.DeliveryEffectMarker

sealed class CouponEvent : DeliveryEffectMarker {
  object CouponEventNone : CouponEvent()

  sealed class CouponDownloadEvent : CouponEvent() {
    data class CouponDownload(val couponId: String) : CouponDownloadEvent()
    data class AllCouponDownload(val jsonCouponList: JsonObject) : CouponDownloadEvent()
  }
}
