/*
 * When invoked, sends the SendEventClick menu event to the fragment's view model and does nothing
 * else.
 */
package com.zenvarel.app.page.main_my_page_frag

internal class KakaoClickAdapter(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        val clReceiver = this.receiver
        val viewModel = clReceiver.viewModel
        val sealedEvent = MyPageEvent2.MenuEvent.SendEventClick

        viewModel.sendEvent(sealedEvent)
    }
}
