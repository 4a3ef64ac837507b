/*
 * When invoked, sends the call-click menu event to the fragment's view model.
 */
package com.zenvarel.app.page.main_my_page_frag

internal class CallClickAdapter(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        val clReceiver = this.receiver
        clReceiver.viewModel.sendEvent(MyPageEvent2.MenuEvent.SendCallClick)
    }
}
