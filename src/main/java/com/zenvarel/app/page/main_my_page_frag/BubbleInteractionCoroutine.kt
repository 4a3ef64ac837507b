/*
 * Waits 300 ms, sets the push switch on in the view model, then turns it off 5 seconds later, all
 * within one suspending call.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlinx.coroutines.delay

class BubbleInteractionCoroutine(private val viewModel: MyPageViewModel) {
    suspend fun startBubbleInteraction() {
        delay(300L)
        viewModel.updatePushSwitch(true)
        // 5초 뒤 OFF
        delay(5000L)
        viewModel.updatePushSwitch(false)
    }
}
