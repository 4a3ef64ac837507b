/*
 * Two-argument callable that turns a page type into an Open navigation event sent through the
 * customer center view model's event channel.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlin.Unit

class MovePageHandler(
    private val receiver: CustomerCenterViewModel,
) : Function2<CustomerCenterContract.GoToPageType, String, Unit> {

    override fun invoke(p0: CustomerCenterContract.GoToPageType, p1: String) {
        receiver.deps.events.sendEvent(MyPageEvent.Navigate.Open(p0))
    }
}
