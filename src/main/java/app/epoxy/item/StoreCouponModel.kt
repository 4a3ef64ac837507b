/*
 * Epoxy model that shows a CommentsEntity in a CommentModel holder: its formatted created time,
 * user name and text. A delete button is shown when selectedId equals the commenter's user id. The
 * holder also gets the item, the date string as its commentId, and the delete callback.
 */
package app.epoxy.item

import android.view.ViewParent
import androidx.core.view.isVisible
import app.model.response.CommentsEntity
import app.util.DateFormatter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel

@EpoxyModelClass
abstract class StoreCouponModel : BindingEpoxyModel<CommentModel>() {

    @EpoxyAttribute
    @JvmField
    var item: CommentsEntity? = null

    @EpoxyAttribute
    @JvmField
    var date: String? = null

    @EpoxyAttribute
    @JvmField
    var selectedId: String? = null

    /**
     * With hash = false, Epoxy leaves this lambda out of its change check, so a new lambda
     * instance alone does not cause a rebind.
     */
    @EpoxyAttribute(hash = false)
    @JvmField
    var onDelete: ((String, CommentsEntity) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): CommentModel = CommentModel()

    override fun onBind(holder: CommentModel) {
        holder.comment = item
        holder.commentId = date
        holder.onDeleteClick = onDelete
        with(holder.viewBinding) {
            // With a null item the holder fields are still updated, but the views keep whatever
            // text they showed before.
            item ?: return
            tvDate.text = DateFormatter.format(tvDate.context, item!!.createdTime)
            detail.text = item!!.user?.name
            title.text = item!!.text
            ibtnDel.isVisible = selectedId == item!!.user?.userId
        }
    }

    override fun unbind(holder: CommentModel) {

    }
}
