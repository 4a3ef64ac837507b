package app.product.detail2

import app.model.ApiResult
import app.search.ProductQuery
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.base.database.table.ApiPreferencesImpl
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

class RequestTextsJob(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke() {
        val requestFilter = ProductQuery()
        // These fixed version and type parameters go with every request.
        requestFilter.addParam("version", "2107")
        requestFilter.addParam("type", "admin")
        m0_2.w(
            viewModel.systemError(viewModel.filterOption.fetchCouponHistory(requestFilter.map()))
        ) {
            if (this is ApiResult.Success<*>) {
                val serviceCenter = ((this@w.data) as TextsData?)?.data?.service_center
                val appVersionPreferences: ApiPreferencesImpl = viewModel.dataManager.apiPreferences()
                // Only a non-null service_center is saved. A failed call or a missing value never
                // touches the stored preference.
                if (serviceCenter != null) {
                    appVersionPreferences.saveServiceCenter(serviceCenter)
                }
            }
        }
    }
}
