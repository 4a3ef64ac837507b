/*
 * Acts on the telephone dialog's result: when the Bundle's "isResult" is true, rereads the
 * seller's telephone through the screen and sends a call event with a tel: URI.
 */
package com.zenvarel.app.page.store_detail_frag.info

import android.os.Bundle
import app.event.NavigationEvent2
import app.navigation.WebNavigationHandler
import tt.ArrayUtils

class TelephoneResultHandler(
    private val screen: StoreInfoScreen,
    private val eventSender: WebNavigationHandler,
) : (Bundle) -> Unit {

    override fun invoke(data: Bundle) {
        // getBoolean yields false for a missing key, so cancel does nothing.
        if (data.getBoolean("isResult")) {
            val phone = screen.viewModel.seller.telephone
            if (!ArrayUtils.isAnyNullOrEmpty(null, phone)) {
                eventSender.sendGlobalEvent(NavigationEvent2.GoToCallEvent("tel:${phone!!}"))
            }
        }
    }
}
