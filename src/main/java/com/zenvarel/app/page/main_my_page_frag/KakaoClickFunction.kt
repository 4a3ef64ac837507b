/*
 * Invoking this sends MenuEvent.SendEventClick to the receiving fragment's view model.
 */
package com.zenvarel.app.page.main_my_page_frag

class KakaoClickFunction(private val receiver: MyPageFragment) : () -> Unit {
    override fun invoke() {
        receiver.viewModel.sendEvent(MenuContract.MenuEvent.SendEventClick)
    }
}
