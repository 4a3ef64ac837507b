/*
 * Passes a nullable seller, null included, to the screen's goToStore.
 */
package app.curation.ui

import seller.SellerEntity

class GoToStoreRef(
    private val receiver: StyleCurationScreen
) : Function1<SellerEntity?, Unit> {
    override fun invoke(p0: SellerEntity?) {
        receiver.goToStore(p0)
    }
}
