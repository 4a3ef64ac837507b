/*
 * Turns a comment id into a navigation event that opens a confirm/cancel dialog. The dialog's
 * result bundle goes to a ResultBundleListener bound to the same view model and id, which carries
 * out the removal.
 */
package com.zenvarel.app.page.event_frag

import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.navigation.NavigationEventHandler
import org.koin.core.component.get

class DeleteCommentDialogLambda(private val viewModel: CommentsComposeViewModel): (String) -> Unit {
  override fun invoke(_commentsId: String) {
    val eventHandler = viewModel.get<NavigationEventHandler>()
    val twoButtonDialog = TwoButtonDialogFragment.DataModel(
      contentText = "정말 삭제하시겠습니까?",
      confirmText = "확인",
      cancelText = "취소",
    )
    eventHandler.sendGlobalEvent(NavigationEvent.GoToTwoButtonDialogEvent(twoButtonDialog, ResultBundleListener(viewModel, _commentsId)))
  }
}
