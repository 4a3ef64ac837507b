package com.zenvarel.app.page.main_my_page_frag

import app.model.response.OrderStatus

class StatusTwoPredicate(private val item: OrderStatus): (Boolean) -> Boolean {
    /**
     * The argument is ignored. The result is true only when the item's state code equals 2.
     */
    override fun invoke(p: Boolean): Boolean = item.code == 2
}
