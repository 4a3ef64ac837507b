package app.delivery.write

import androidx.lifecycle.MutableLiveData
import app.inquiry.data.OrderApi
import app.model.response.DeliveryAddressesData
import app.model.response.GuestDeliveryAddressesData
import app.mvi.BaseViewModel

/**
 * Adding or editing an address (DeliveryWriteFragment). postDeliveryAddresses and
 * putDeliveryAddresses send the form; their results land here.
 */
class DeliveryWriteViewModel(val orderApi: OrderApi) : BaseViewModel() {
    val postDeliveryResult = MutableLiveData<DeliveryAddressesData?>()
    val putDeliveryResult = MutableLiveData<GuestDeliveryAddressesData?>()

    override fun initialData() {}

    override fun loadData() {}
}
