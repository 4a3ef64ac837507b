/*
 * Two-argument callable that wraps the given page type in an Open navigation event and sends it
 * through the customer center view model's events.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlin.Unit

class MovePageReference(
    private val receiver: CustomerCenterViewModel,
) : Function2<CustomerCenterContract.GoToPageType, String, Unit> {

    override fun invoke(p0: CustomerCenterContract.GoToPageType, p1: String) {
        receiver.deps.events.sendEvent(MyPageEvent.Navigate.Open(p0))
    }
}
