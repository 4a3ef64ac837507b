/*
 * Sends a new delivery address through orderApi inside viewModelScope, so the request is cancelled
 * with the view model, then collects the flow systemError builds from the response.
 */
package app.delivery.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

fun DeliveryWriteViewModel.postDeliveryAddresses(addresses: DeliveryAddressesDataTable) {
        viewModelScope.launch {
            val response = orderApi.addDeliveryAddress(addresses)
            // With collectLatest, handling of an earlier value is cancelled once a newer one is
            // emitted.
            systemError(response)
                .collectLatest(PostDeliveryResultCollector(this@postDeliveryAddresses))
        }
}
