package delivery

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun DeliveryListViewModel.getTexts() {
    viewModelScope.launch {
        // The request is always filtered by the type parameter "admin".
        val requestFilter = ProductQuery().apply { addParam("type", "admin") }
        textsRepository.fetchCouponHistory(requestFilter.map())
            .systemError()
            .collectLatest {
                if (it is ApiResult.Success) {
                    val serviceCenter = it.data?.data?.service_center
                    val serviceCenterTable = dataManager.serviceCenterTable()
                    // A missing service_center leaves any previously saved value untouched; error
                    // results are ignored entirely.
                    if (serviceCenter != null) serviceCenterTable.saveServiceCenter(serviceCenter)
                }
            }
    }
}
