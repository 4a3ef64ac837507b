/*
 * Forwards any message string as a deprecated toast event on the global channel of
 * configRepository.
 */
package com.zenvarel.app.page.product_compose

import app.event.AppEvent

class MessageToastHandler(
    private val viewModel: ProductComposeScreen
) : (String) -> Unit {

    override fun invoke(message: String) {
        val event = AppEvent.DeprecatedToastEvent(message)
        viewModel.configRepository.sendGlobalEvent(event)
    }
}
