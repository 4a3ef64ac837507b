/*
 * Asks for confirmation before a comment is deleted from the comments fragment, handing the
 * dialog's outcome to a listener that holds the comment's key and entity.
 */
package com.zenvarel.app.page.event_frag.legacy

import app.dialog.twobutton.TwoButtonDialogFragment
import app.events.CommentsResultListener
import app.model.response.CommentsEntity

class CommentDeleteConfirmHandler(
    val fragment: CommentsFragment
) : (String, CommentsEntity) -> Unit{
    override fun invoke(k: String, v: CommentsEntity) {
        with(fragment) {
            // The fragment itself hosts the dialog, and nothing is deleted here; whatever follows
            // a confirm is up to CommentsResultListener.
            TwoButtonDialogFragment.show(
                this,
                dataModel = TwoButtonDialogFragment.DataModel(
                    titleText = "삭제",
                    contentText = "댓글을 삭제하시겠습니까?",
                    confirmText = "삭제",
                    cancelText = "취소"
                ),
                fragmentResultListener = CommentsResultListener(this, k, v)
            )
        }
    }
}
