package com.zenvarel.app.page.main.feed

import app.model.response.BannerData

/**
 * Passes each clicked banner, never null, on to onBannerClick.
 */
class BannerClickReference(
    private val screen: MainFeedScreen
) : (BannerData) -> Unit {
    override fun invoke(p1: BannerData) {
        screen.onBannerClick(p1)
    }
}
