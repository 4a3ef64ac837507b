/*
 * Forwards each seller it receives to the feed screen's goToStore, for use as a seller tap
 * callback.
 */
package com.zenvarel.app.page.main.feed

import seller.SellerEntity

class StoreClickHandler(
    private val receiver: MainFeedScreen,
) : Function1<SellerEntity, Unit> {
    override fun invoke(p1: SellerEntity) {
        receiver.goToStore(p1)
    }
}
