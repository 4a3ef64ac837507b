package com.zenvarel.app.page.product_compose

import core.base.ViewEventsContainer as ViewEvent

class ScrollTopAction(private val viewModel: ProductComposeScreen) : () -> Unit {

    override fun invoke() {
        val event = ViewEvent.ScrollTopViewEvent
        // Goes through the view event handler, not the view model's state events.
        viewModel.getViewModel().sendViewEvent(event)
    }
}
