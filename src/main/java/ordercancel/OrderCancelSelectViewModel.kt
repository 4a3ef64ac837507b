package ordercancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.OrderApi
import app.model.response.DeliveryListData
import app.model.response.OrderDetailBean
import app.model.response.OrderRequestCancelData
import app.mvi.FragmentEventViewModel
import kotlinx.coroutines.launch
import seller.SellerEntity

/**
 * The first step of a cancel request: the ordered line, its cancel information (reasons, banks,
 * amounts) and the reason the user picks.
 */
class OrderCancelSelectViewModel(val orderApi: OrderApi) : FragmentEventViewModel() {
    /** The error tag of the cancel-information request. */
    val getOrdersDetailByOrderDetailIdCancel = "getOrdersDetailByOrderDetailIdCancel"

    var dataEntity: DeliveryListData.DataEntity? = null
    var sellerEntity: SellerEntity? = null
    var orderDetails: OrderDetailBean.DeliveryStatus.DeliveryProductData? = null

    /** False when the server answers that this line can't be cancelled (cancel type 5). */
    var isRequestable = true
    val cancelData = MutableLiveData<OrderRequestCancelData.DataBean?>()
    val selectedReason = MutableLiveData<OrderRequestCancelData.DataBean.ReasonsBean?>()
    val scrollPosition = MutableLiveData<Int?>()

    fun selectReason(reason: OrderRequestCancelData.DataBean.ReasonsBean) {
        selectedReason.value = reason
    }

    override fun loadData() {
        val orderDetailId = orderDetails?.id ?: return
        viewModelScope.launch { GetOrderCancelContinuation(this@OrderCancelSelectViewModel, orderDetailId)() }
    }
}
