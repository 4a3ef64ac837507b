package app.delivery.write

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.OrderApi
import app.model.response.DeliveryAddressesData
import app.model.response.TodayDeliveryInfoData
import app.mvi.BaseViewModel
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

/**
 * The address book (DeliveryChangeListFragment): the saved addresses, and setting one as default
 * or deleting it. The requests themselves are in GetDeliveryAddressSuspend,
 * PutDeliveryAddressesSuspend and DeleteDeliveryAddressesSuspend; their error tags are the names
 * of the functions below.
 */
class DeliveryChangeListViewModel(val orderApi: OrderApi) : BaseViewModel() {
    val addressLiveData = MutableLiveData<DeliveryAddressesData?>()
    val deletedAddress = MutableLiveData<DeliveryAddressesDataTable>()
    val putResult = MutableLiveData<String>()
    val mainDeliveryInfo = MutableLiveData<TodayDeliveryInfoData.Data>()

    fun getDeliveryAddress() {
        viewModelScope.launch { GetDeliveryAddressSuspend(this@DeliveryChangeListViewModel).invoke() }
    }

    fun putDeliveryAddresses(addressTable: DeliveryAddressesDataTable) {
        viewModelScope.launch { PutDeliveryAddressesSuspend(this@DeliveryChangeListViewModel, addressTable).invoke() }
    }

    fun deleteDeliveryAddresses(addressTable: DeliveryAddressesDataTable) {
        viewModelScope.launch { DeleteDeliveryAddressesSuspend(this@DeliveryChangeListViewModel, addressTable).invoke() }
    }

    override fun initialData() {
        addressLiveData.value = null
    }

    override fun loadData() {
        getDeliveryAddress()
    }
}
