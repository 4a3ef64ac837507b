/*
 * Epoxy model for the comment input row. It creates a CommentsInputHolder and, on each bind, gives
 * it the send callback, which receives the EditText when a non-empty comment is sent.
 */
package app.epoxy.item

import android.view.ViewParent
import android.widget.EditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel

@EpoxyModelClass
abstract class CommentsInputEpoxyModel : BindingEpoxyModel<CommentsInputHolder>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onSendClick: ((EditText) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): CommentsInputHolder { return CommentsInputHolder() }

    override fun onBind(viewHolder: CommentsInputHolder) { viewHolder.onSendClick = onSendClick }
    override fun onUnbind(viewHolder: CommentsInputHolder) { }
}
