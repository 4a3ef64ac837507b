/*
 * Asks the user to confirm deleting a delivery address through a two-button dialog whose result
 * goes to DeliveryDialogResultHandler, along with the fragment and the chosen address.
 */
package com.zenvarel.app.page.order_delivery_frag

import app.dialog.twobutton.TwoButtonDialogFragment
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

class DeleteDeliveryAction(
    private val fragment: DeliveryChangeListFragment
) : (DeliveryAddressesDataTable) -> Unit {
    override fun invoke(deliveryAddressesData: DeliveryAddressesDataTable) {
        TwoButtonDialogFragment.Launcher.show(
            fragment,
            TwoButtonDialogFragment.DataModel(
                contentText = "배송지를 삭제 하시겠습니까?\n삭제된 주소는 복구되지 않습니다.",
                confirmText = "삭제",
                cancelText = "취소",
            ),
            DeliveryDialogResultHandler(fragment, deliveryAddressesData)
        )
    }
}
