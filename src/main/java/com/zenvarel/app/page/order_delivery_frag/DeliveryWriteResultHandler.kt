/*
 * Opens the validation write page for the stored address only when the dialog reports a true
 * isResult; cancel or a missing flag does nothing.
 */
package com.zenvarel.app.page.order_delivery_frag

import android.os.Bundle
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

class DeliveryWriteResultHandler(
    private val fragment: DeliveryChangeListFragment,
    private val table: DeliveryAddressesDataTable,
) : (Bundle) -> Unit {
    override operator fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.pushFragment(
                DeliveryWriteFragment.toValidateAction(table, false)
            )
        }
    }
}
