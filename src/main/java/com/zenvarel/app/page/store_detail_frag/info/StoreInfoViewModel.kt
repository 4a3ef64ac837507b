package com.zenvarel.app.page.store_detail_frag.info

import app.mvi.BaseViewModel
import seller.SellerEntity

/**
 * Store info page: shows the store it was opened with; it loads nothing of its own.
 */
class StoreInfoViewModel(val seller: SellerEntity) : BaseViewModel() {

    override fun isComposeViewModel(): Boolean = true

    override fun initialData() {}

    override fun loadData() {}
}
