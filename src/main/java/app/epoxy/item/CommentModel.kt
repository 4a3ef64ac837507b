/*
 * Epoxy holder for a comment row. A click on the ibtnDel button, through setDelayedClickListener,
 * passes the stored commentId and comment to onDeleteClick, and does nothing unless both are set.
 */
package app.epoxy.item

import app.extension.setDelayedClickListener
import app.model.response.CommentsEntity
import com.zenvarel.databinding.EpoxyItemCommentBinding
import core.base.ViewBindingHolder

class CommentModel: ViewBindingHolder<EpoxyItemCommentBinding>(EpoxyItemCommentBinding::bind) {
    var comment: CommentsEntity? = null
    var commentId: String? = null

    var onDeleteClick: ((String, CommentsEntity) -> Unit)? = null

    override fun onViewBound() {
        viewBinding.ibtnDel.setDelayedClickListener {
            val commentId = commentId ?: return@setDelayedClickListener
            val comment = comment ?: return@setDelayedClickListener
            onDeleteClick?.invoke(commentId, comment)
        }
    }
}
