/*
 * When invoked, puts the button name into a new JSON object and then calls sendEvent on the
 * tracker's amplitude.
 */
package com.zenvarel.app.page.main_my_page_frag

import org.json.JSONObject

// Lambda adapters
internal class SellerEnterClickAdapter(private val receiver: MyPageViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        JSONObject().put("고객센터내버튼명", p1)

        receiver.tracker.amplitude().sendEvent()
    }
}
