/*
 * Epoxy model for the load-more row: each bind hands onClickListener to the holder, which calls it
 * on click, and sets the row height from ColorUtils.dpToPx(48f).
 */
package app.epoxy.item

import android.view.ViewParent
import app.util.ColorUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder

@EpoxyModelClass
abstract class CommentMoreModel : BindingEpoxyModel<CommentMoreHolder>() {
    @EpoxyAttribute
    @JvmField
    var onClickListener: (() -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): CommentMoreHolder {
        return CommentMoreHolder()
    }

    override fun onBind(holder: CommentMoreHolder) {
        val bindHolder = (holder as CommentMoreHolder)
        // A null listener here makes later clicks do nothing, because the holder calls it with a
        // safe call.
        bindHolder.onMoreClick = onClickListener

        bindHolder
            .viewBinding
            .rlReplyMore
            .layoutParams
            .height = ColorUtils.dpToPx(48f)
    }

    override fun onUnbind(holder: CommentMoreHolder) {
    }
}
