/*
 * Retry click handler that sends ResetAction to the wrapped screen's view model.
 */
package com.zenvarel.app.page.event_frag

class RetryClickAction(private val viewModel: CommentsComposeScreen) : () -> Unit{
    override fun invoke() {
        viewModel.viewModel.sendEvent(EventPageAction.ResetAction)    }
}
