package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds CouponAvailableProductViewModel with only ShopApi from scope. Nothing is read from
 * params.
 */
object PointProductCouponViewModelFactory : Function2<Scope, ParametersHolder, CouponAvailableProductViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CouponAvailableProductViewModel {
        return CouponAvailableProductViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
