/*
 * Fetches the admin texts and stores the service center entry from a successful reply in
 * dataManager.dataTable; a reply without one saves nothing.
 */
package delivery

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.search.ProductQuery
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun DeliveryListViewModel.getTexts() {
    viewModelScope.launch {
        val requestFilter = ProductQuery().apply { addParam("type", "admin") }
        // Unlike the order fetches, no loading() step is chained, and failed replies are left to
        // systemError.
        textsRepository.fetchTexts(requestFilter.params)
            .systemError()
            .collectLatest {
                if (it is ApiResult.Success<*>) {
                    val serviceCenter = (it.data as TextsData?)?.data?.service_center
                    val serviceCenterTable = dataManager.dataTable
                    if (serviceCenter != null) serviceCenterTable.saveServiceCenter(serviceCenter)
                }
            }
    }
}
