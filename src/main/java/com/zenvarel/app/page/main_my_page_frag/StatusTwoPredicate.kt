package com.zenvarel.app.page.main_my_page_frag

import status.StatusItem

class StatusTwoPredicate(private val item: StatusItem): (Boolean) -> Boolean {
    /**
     * The argument is ignored. The result is true only when item.status equals 2.
     */
    override fun invoke(p: Boolean): Boolean = item.status == 2
}
