/*
 * Shows the scroll-to-top button after a 300 ms delay, only when the list can still scroll upward.
 */
package com.zenvarel.app.page.event_frag.legacy

import android.view.View
import zw.DelayHelper

suspend fun scrollTopVisibilityCoroutine(eventPageFragment: EventPageFragment) {
    if (eventPageFragment.recyclerView?.canScrollVertically(-1) == true) {
        DelayHelper.delay(300L)
        eventPageFragment.binding.ibtnTopScroll.visibility = View.VISIBLE
    }
}
