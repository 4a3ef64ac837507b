/*
 * Forwards a tapped seller, which may be null, to the screen's store navigation.
 */
package com.zenvarel.app.page.main.feed

import seller.SellerEntity

internal class StoreNavigationRef(private val screen: MainFeedScreen) : Function1<SellerEntity?, Unit> {
    override fun invoke(seller: SellerEntity?) {
        screen.goToStore(seller)
    }
}
