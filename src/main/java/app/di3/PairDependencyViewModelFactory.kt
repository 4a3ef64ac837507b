/*
 * Builds a ProfileEditViewModel from ReviewApi and CouponApi values returned by p1.a. ReviewApi is
 * requested first, but the constructor takes CouponApi first, so keep that argument order.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import app.password.ProfileEditViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object PairDependencyViewModelFactory : Function2<d_2, a_2, ProfileEditViewModel> {
    override fun invoke(p1: d_2, p2: a_2): ProfileEditViewModel {
        val reviewApi = p1.a<ReviewApi>(null, ReviewApi::class, null)
        val couponApi = p1.a<CouponApi>(null, CouponApi::class, null)
        return ProfileEditViewModel(couponApi, reviewApi)
    }
}
