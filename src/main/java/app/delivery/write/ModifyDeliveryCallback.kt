/*
 * Same flow as the confirm callback but for editing: a positive dialog result with a non-empty
 * address1 shows progress and calls viewModel.putDeliveryAddresses, and the tracked button label
 * is 수정 instead of 확인.
 */
package app.delivery.write

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.snackbar.showFragmentMessage
import com.zenvarel.app.page.order_delivery_frag.DeliveryWriteFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

class ModifyDeliveryCallback(
    private val fragment: DeliveryWriteFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        val isResult = bundle.getBoolean("isResult", false)
        val buttonName = if (isResult) {
            val userData = fragment.deliveryAddressesData
            // Validation happens before any request, so an empty address only shows a message yet
            // still reports the 수정 label.
            if (userData.address1.isNullOrEmpty()) {
                fragment.showFragmentMessage("유효하지 않은 배송지 정보입니다\n배송지를 수정해주세요")
            } else {
                fragment.activity?.showProgress()
                val viewModel = fragment.viewModel
                val addressTable = fragment.deliveryAddressesData
                viewModel.putDeliveryAddresses(addressTable)
            }
            "수정"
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
