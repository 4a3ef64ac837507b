/*
 * Handles the Bundle returned by a confirmation dialog in DeliveryWriteFragment: when isResult is
 * true and the fragment's address has a non-empty address1, it shows progress and asks the view
 * model to post that address, and an empty address1 only shows a message. Afterwards it builds a
 * JSONObject with the button label and is_default and calls trackerService.appInitializer().
 */
package app.delivery.write

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.snackbar.showFragmentMessage
import com.zenvarel.app.page.order_delivery_frag.DeliveryWriteFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 배송지 입력 프래그먼트의 확인 다이얼로그 결과 콜백
 */
class ConfirmDeliveryCallback(
    private val fragment: DeliveryWriteFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // A missing isResult key reads as false, so it takes the same path as a cancel.
        val isResult = bundle.getBoolean("isResult", false)
        val buttonName = if (isResult) {
            val userData = fragment.deliveryAddressesData
            if (userData.address1.isNullOrEmpty()) {
                fragment.showFragmentMessage("유효하지 않은 배송지 정보입니다\n배송지를 수정해주세요")
            } else {
                fragment.activity?.showProgress()
                val viewModel = fragment.viewModel
                val addressTable = fragment.deliveryAddressesData
                viewModel.postDeliveryAddresses(addressTable)
            }
            "확인"
        } else {
            "취소"
        }
        JSONObject().run {
            put("버튼명", buttonName)
            put("기본배송지", fragment.deliveryAddressesData.is_default)
            fragment.trackerService.appInitializer()
        }
    }
}
