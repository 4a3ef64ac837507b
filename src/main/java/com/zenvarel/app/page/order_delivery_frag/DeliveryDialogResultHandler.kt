/*
 * Handles the result of a two-button dialog about deleting one address. A true isResult deletes it
 * through the fragment's view model and logs the confirm label; false or a missing flag only logs
 * the cancel label. Both logs include the address's default flag.
 */
package com.zenvarel.app.page.order_delivery_frag

import android.os.Bundle
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import app.tracking.PageInfo
import org.json.JSONObject

class DeliveryDialogResultHandler(
    private val fragment: DeliveryChangeListFragment,
    private val deliveryAddressData: DeliveryAddressesDataTable
) : (Bundle) -> Unit {
    override operator fun invoke(bundle: Bundle) {
        val isResult = bundle.getBoolean("isResult", false)
        val text = if (isResult) {
            // The delete result arrives later through the fragment's deletedAddress or errorState
            // observers.
            fragment.viewModel.deleteDeliveryAddresses(deliveryAddressData)
            "확인"
        } else {
            "취소"
        }

        val jsonObject = JSONObject()
        jsonObject.put("버튼명", text)
        jsonObject.put("기본배송지", deliveryAddressData.is_default)
        fragment.trackerService.appInitializer().log(PageInfo.AddressChange.description, jsonObject)
    }
}
