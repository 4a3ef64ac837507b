/*
 * Click handler that sends a ScrollTopViewEvent through the screen's view model.
 */
package com.zenvarel.app.page.event_frag

import core.base.ViewEventsContainer

class ScrollTopClickAction(private val screen:CommentsComposeScreen): () -> Unit {
  override fun invoke() {
    screen.viewModel.sendViewEvent(ViewEventsContainer.ScrollTopViewEvent)
  }
}
