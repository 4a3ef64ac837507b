/*
 * When the bundle flags isResult, the code calls postOrderCancel on the price fragment's view
 * model.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.os.Bundle

class ReloadOnResultHandler(
    private val fragment: OrderCancelPriceFragment
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.viewModel.postOrderCancel()
        }
    }
}
