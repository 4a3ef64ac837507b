/*
 * Shows a dialog saying a delivery address cannot be deleted because at least one must stay
 * registered, and ignores its result.
 */
package com.zenvarel.app.page.order_delivery_frag

import app.dialog.twobutton.TwoButtonDialogFragment

class DeliveryMinimumAlertAction(
    private val fragment: DeliveryChangeListFragment,
) : () -> Unit {
    override fun invoke() {
        TwoButtonDialogFragment.Launcher.show(
            fragment,
            TwoButtonDialogFragment.DataModel(
                contentText = "배송지를 삭제할 수 없습니다.\n배송지는 최소 1개 이상 등록해주세요.",
                confirmText = "확인",
            ),
            IgnoreBundleAction
        )
    }
}
