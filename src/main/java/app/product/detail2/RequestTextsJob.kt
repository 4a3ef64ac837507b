/*
 * Fetches admin text data with fixed version and type params and system-error handling. It then
 * stores the service-center value from a successful response in the app's preferences table.
 */
package app.product.detail2

import com.zenvarel.app.base.database.table.AppVersionPreferences
import app.model.ApiResult
import app.search.ProductQuery
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

class RequestTextsJob(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke() {
        val requestFilter = ProductQuery()
        requestFilter.addParam("version", "2107")
        requestFilter.addParam("type", "admin")
        with(viewModel) {
            filterOption.fetchTexts(requestFilter.params).systemError()
        }.collect {
            if (it is ApiResult.Success<*>) {
                val serviceCenter = ((it.data) as TextsData?)?.data?.service_center
                val appVersionPreferences: AppVersionPreferences = viewModel.dataManager.dataTable
                // A missing service-center value leaves the stored one untouched, and error
                // results are ignored entirely.
                if (serviceCenter != null) {
                    appVersionPreferences.saveServiceCenter(serviceCenter)
                }
            }
        }
    }
}
