/*
 * Holds the load-more row's binding and forwards each click on rlReplyMore to whatever onMoreClick
 * the model last stored in it.
 */
package app.epoxy.item

import app.databinding.EpoxyItemCommentMoreLoadBinding
import app.extension.setDelayedClickListener
import core.base.ViewBindingHolder

class CommentMoreHolder : ViewBindingHolder<EpoxyItemCommentMoreLoadBinding>(
    EpoxyItemCommentMoreLoadBinding::bind
) {
    var onMoreClick: (() -> Unit)? = null

    override fun onViewBound() {
        val replyMore = viewBinding.rlReplyMore

        replyMore.setDelayedClickListener {
            onMoreClick?.invoke()
        }
    }

}
