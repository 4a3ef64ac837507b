package market.repository

import app.model.ApiResult
import app.model.response.GuestDeliveryAddressesData
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

/**
 * The PUT delivery/addresses/{id} request as CartRemoteDataSource hands it to ApiCall;
 * OrderRepositoryImpl makes the call with the session's token.
 */
class PutDeliveryAddressesContinuation(
    private val repository: CartRemoteDataSource,
    private val table: DeliveryAddressesDataTable,
    private val body: JsonObject,
) : suspend (FlowCollector<ApiResult<GuestDeliveryAddressesData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<GuestDeliveryAddressesData>>) {
        collector.emitAll(OrderRepositoryImpl(repository.getUserId(), repository.deliveryApi).putDeliveryAddresses(table, body))
    }
}
