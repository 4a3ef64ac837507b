package ordercancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.OrderApi
import app.model.response.DeliveryListData
import app.model.response.OrderCancelResponse
import app.model.response.OrderDetailBean
import app.model.response.OrderRequestCancelData
import app.mvi.FragmentEventViewModel
import kotlinx.coroutines.launch
import seller.SellerEntity

/**
 * The second step of a cancel request: the refund summary, the refund account (partial cancel)
 * and the privacy consent, then the request itself.
 */
class OrderCancelPriceViewModel(val orderApi: OrderApi) : FragmentEventViewModel() {
    var dataEntity: DeliveryListData.DataEntity? = null
    var sellerEntity: SellerEntity? = null
    var orderDetailsEntity: OrderDetailBean.DeliveryStatus.DeliveryProductData? = null
    var selectedReason: OrderRequestCancelData.DataBean.ReasonsBean? = null

    var isPartialCancel = false
    var isFullCancel = false
    var showPrivacyAgreement = false

    val cancelData = MutableLiveData<OrderRequestCancelData.DataBean?>()
    val selectedBank = MutableLiveData<OrderRequestCancelData.DataBean.BanksBean?>()
    val bankUser = MutableLiveData<String?>()
    val accountNumber = MutableLiveData<String?>()
    val agreed = MutableLiveData<Boolean?>()
    val cancelResponse = MutableLiveData<OrderCancelResponse?>()

    /** A partner store's order shows the privacy consent like a refund account does. */
    val isPartnerOrder: Boolean get() = cancelData.value?.is_partner == true

    /** The store and the ordered line the list shows on top. */
    val store: SellerEntity? get() = sellerEntity
    val product: OrderDetailBean.DeliveryStatus.DeliveryProductData? get() = orderDetailsEntity

    /** A partial cancel (cancel type 3) refunds to an account the user enters. */
    val showAccountInput: Boolean get() = isPartialCancel

    /** The server asks for the privacy consent (partial and full cancels). */
    val isPrivacyRequired: Boolean get() = showPrivacyAgreement

    fun setBankUser(value: String) {
        bankUser.value = value
    }

    fun setAccountNumber(value: String) {
        accountNumber.value = value
    }

    fun setIsSelectPrivacyCollect(value: Boolean) {
        agreed.value = value
    }

    fun postOrderCancel() {
        viewModelScope.launch { PostOrderCancelContinuation(this@OrderCancelPriceViewModel)() }
    }
}
