/*
 * Handles the dialog's result bundle. A missing or false isResult changes nothing, while true
 * sends a RemoveAction for the stored id.
 */
package com.zenvarel.app.page.event_frag

import android.os.Bundle

class ResultBundleListener(
  private val viewModel: CommentsComposeViewModel,
  private val eventId: String
): (Bundle) -> Unit {

override fun invoke(bundle: Bundle) {
  val isResult = bundle.getBoolean("isResult", false)
  if (isResult) {
    viewModel.sendEvent(EventPageAction.RemoveAction(eventId))
  }
}
}
