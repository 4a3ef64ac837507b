package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import app.password.ProfileEditViewModel
import kotlin.jvm.functions.Function2

object PairDependencyViewModelFactory : Function2<Scope, ParametersHolder, ProfileEditViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileEditViewModel {
        val reviewApi = p1.get<ReviewApi>(ReviewApi::class, null, null)
        val couponApi = p1.get<CouponApi>(CouponApi::class, null, null)
        // The lookups fetch ReviewApi before CouponApi, but the constructor takes CouponApi first.
        return ProfileEditViewModel(couponApi, reviewApi)
    }
}
