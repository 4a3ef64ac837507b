package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel

object ConfigViewModelDef : Function2<Scope, ParametersHolder, ConfigListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigListViewModel {
        val reviewApi = scope.get<ReviewApi>()
        val couponApi = scope.get<CouponApi>()
        // Lookup order does not matter; the constructor takes CouponApi first, then ReviewApi.
        return ConfigListViewModel(couponApi, reviewApi)
    }
}
