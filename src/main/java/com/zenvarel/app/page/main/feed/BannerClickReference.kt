/*
 * Turns a banner click into a plain function value by forwarding each clicked banner to the
 * screen's onBannerClick.
 */
package com.zenvarel.app.page.main.feed

import app.model.response.BannerData as BannerListData

class BannerClickReference(
    private val screen: MainFeedScreen
) : (BannerListData.BannerDataBean) -> Unit {
    override fun invoke(p1: BannerListData.BannerDataBean) {
        screen.onBannerClick(p1)
    }
}
