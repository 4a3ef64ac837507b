/*
 * When the bundle's isResult flag is true, the parcelable stored under selectedBank, if present,
 * becomes the price fragment's view model selectedBank value.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.os.Bundle
import app.model.response.OrderRequestCancelData

class BankResultHandler(
    private val fragment: OrderCancelPriceFragment
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            bundle.getParcelable<OrderRequestCancelData.DataBean.BanksBean>("selectedBank")
                ?.let(fragment.viewModel.selectedBank::setValue)
        }
    }
}
