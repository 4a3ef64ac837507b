/*
 * Shows a delete confirmation dialog on the event page fragment for a design-system
 * CommentsEntity, and sends the result to an EventCommentsResultListener holding the fragment, key
 * and entity.
 */
package com.zenvarel.app.page.event_frag.legacy

import app.dialog.twobutton.TwoButtonDialogFragment
import app.events.EventCommentsResultListener
import kr.co.quavorix.design_system.domain.seoul.model.response.ItemsData.DataEntity.CommentsEntity

class EventCommentDeleteHandler(
    val fragment: EventPageFragment
) : (String, CommentsEntity) -> Unit{
    override fun invoke(k: String, v: CommentsEntity) {
        with(fragment) {
            // Passed as resultListener, not as fragmentResultListener as in
            // CommentDeleteConfirmHandler.
            TwoButtonDialogFragment.show(
                this,
                dataModel = TwoButtonDialogFragment.DataModel(
                    titleText = "삭제",
                    contentText = "댓글을 삭제하시겠습니까?",
                    confirmText = "삭제",
                    cancelText = "취소"
                ),
                resultListener = EventCommentsResultListener(this, k, v)
            )
        }
    }
}
