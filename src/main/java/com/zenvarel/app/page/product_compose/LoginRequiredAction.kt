package com.zenvarel.app.page.product_compose

import app.event.AppEvent

class LoginRequiredAction(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Guests get a sign-in popup on the global channel. Signed-in users buy the chosen options
        // at once.
        if (viewModel.viewModel.isGuest) {
            val event = AppEvent.GuestBookmarkEvent.SignInPopupEvent()
            viewModel.configRepository.sendGlobalEvent(event)
        } else {
            viewModel.viewModel.sendEvent(ProductComposeEvent.Option.BuyNow)
        }
    }
}
