/*
 * Handles a tap on an address row. An address in a valid area is made the default right away.
 * Otherwise a confirm/cancel dialog is shown, and its result is passed to
 * DeliveryWriteResultHandler for the same address.
 */
package com.zenvarel.app.page.order_delivery_frag

import app.dialog.twobutton.TwoButtonDialogFragment
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

class DeliveryItemSelectHandler(
    private val deliveryChangeListFragment: DeliveryChangeListFragment
) : (DeliveryAddressesDataTable) -> Unit {

    override fun invoke(deliveryAddressesData: DeliveryAddressesDataTable) {
        // Only the item's own isValidArea is checked here, not the fragment's validArea argument.
        if (deliveryAddressesData.isValidArea) {
            deliveryChangeListFragment.saveDefaultAddress(deliveryAddressesData)
        } else {
            TwoButtonDialogFragment.show(
                deliveryChangeListFragment,
                TwoButtonDialogFragment.DataModel(
                    "",
                    "유효하지 않은 배송지 정보입니다\n배송지를 수정해주세요",
                    null,
                    "확인",
                    "취소",
                ),
                DeliveryWriteResultHandler(deliveryChangeListFragment, deliveryAddressesData)
            )
        }
    }
}
