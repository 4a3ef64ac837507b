/*
 * Effects sent by the coupon view model: a bulk download carrying the JSON id list, a single
 * download by id, and a completion signal.
 */
package coupon

import com.google.gson.JsonObject
import core.base.DeliveryEffectMarker

sealed class CouponDownloadEffect : DeliveryEffectMarker {
     sealed class CouponDownloadRequest : CouponDownloadEffect() {
        data class AllCouponDownload(val jsonCouponList: JsonObject) : CouponDownloadRequest()
        data class CouponDownload(val couponId: String) : CouponDownloadRequest()
    }

    object CompletedEffect  : CouponDownloadEffect()

}
