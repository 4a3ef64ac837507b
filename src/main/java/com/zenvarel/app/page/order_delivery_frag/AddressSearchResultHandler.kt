/*
 * Handles an address search result bundle: copies the zip code and address into the first two
 * recipient fields, stores bCode on the fragment, then focuses the third field.
 */
package com.zenvarel.app.page.order_delivery_frag

import android.os.Bundle
import com.zenvarel.databinding.ActivityDeliveryModifyBinding

class AddressSearchResultHandler(
    private val fragment: DeliveryWriteFragment,
    private val addressBinding: ActivityDeliveryModifyBinding,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A bundle lacking isResult, or with it false, changes nothing.
        if (bundle.getBoolean("isResult", false)) {
            val zipCode: String? = bundle.getString("zipCode", null)
            val address: String? = bundle.getString("address", null)
            val bCode: String? = bundle.getString("bCode", null)
            addressBinding.etRecipientAddress1.setText(zipCode)
            addressBinding.etRecipientAddress2.setText(address)
            fragment.addressKey = bCode
            addressBinding.etRecipientAddress3.requestFocus()
        }
    }
}
