/*
 * Function value that forwards a possibly null seller to the screen's goToStore.
 */
package com.zenvarel.app.page.main.feed

import seller.SellerEntity

class GoToStoreReference(
    private val screen: MainFeedScreen
) : (SellerEntity?) -> Unit {
    override fun invoke(p1: SellerEntity?) {
        screen.goToStore(p1)
    }
}
