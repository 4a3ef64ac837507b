/*
 * Koin definition that builds a ConfigListViewModel from the ReviewApi and CouponApi held in the
 * scope.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import r00.ParametersHolder
import u00.Scope

object ConfigViewModelDef : Function2<Scope, ParametersHolder, ConfigListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigListViewModel {
        val reviewApi = scope.get<ReviewApi>()
        val couponApi = scope.get<CouponApi>()
        // The argument order differs from the lookup order, because the constructor takes
        // CouponApi first and ReviewApi second.
        return ConfigListViewModel(couponApi, reviewApi)
    }
}
