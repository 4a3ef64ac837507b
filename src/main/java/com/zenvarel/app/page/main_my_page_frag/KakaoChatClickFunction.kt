/*
 * Callable that takes an area name, builds a click-type JSON payload for it, then asks the view
 * model's tracker for its analytics client.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlin.Unit
import org.json.JSONObject

class KakaoChatClickFunction(
    private val receiver: MyPageViewModel,
) : Function1<String, Unit> {

    override fun invoke(p0: String) {
        JSONObject().apply {
            put("영역명", p0)
            put("행동유형", "click")
        }
        receiver.tracker.amplitudeClient()
    }
}
