/*
 * Invoking this sends MenuEvent.SendCallClick to the receiving fragment's view model.
 */
package com.zenvarel.app.page.main_my_page_frag

class CallClickFunction(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        receiver.viewModel.sendEvent(MenuContract.MenuEvent.SendCallClick)
    }
}
