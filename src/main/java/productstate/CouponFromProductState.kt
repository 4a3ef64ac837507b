package productstate

import core.base.DeliveryEffectMarker

/**
 * Effects of a coupon list page for the screens around it.
 */
sealed class CouponFromProductState : DeliveryEffectMarker {

    /**
     * The coupon counts answered with the list (coupons/count): the pager shows [count] available
     * and [used] expired coupons.
     */
    data class RatingEvents(
        val countBenefitCoupon: Int,
        val countBenefitPoint: Int,
    ) : CouponFromProductState() {
        val count: Int
            get() = countBenefitCoupon
        val used: Int
            get() = countBenefitPoint
    }
}
