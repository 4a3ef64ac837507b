/*
 * Builds an empty-state row: a message with an optional icon above it, an optional action button,
 * and a height of half the screen unless one is given. Binding copies the click callback into the
 * holder, sets the row's height and shows the row, then applies the NoItemHolder fields. The
 * button's listener reads the holder's callback only when tapped, so the callback from the latest
 * bind is the one that runs.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.databinding.EpoxyItemBrandiNoItemBinding
import dimen.dpToPx
import app.model.NoItemHolder
import ui.screenHeight
import ui.setDelayedClickListener

@EpoxyModelClass
abstract class BrandiNoItemModel : BindingEpoxyModel<BrandiNoItemModel.BrandiNoItemViewHolder>() {
    @EpoxyAttribute
    var item: NoItemHolder? = null

    @EpoxyAttribute
    var onMore: (() -> Unit)? = null

    @EpoxyAttribute
    var height: Int? = null

    @EpoxyAttribute
    var firstBind: Boolean = true

    override fun inflateHolder(parent: ViewParent) = BrandiNoItemViewHolder()

    override fun onBindHolder(holder: ViewBindingHolder<*>) {
        val holder = holder as BrandiNoItemViewHolder
        holder.onMoreClick = onMore
        holder.viewBinding.run {
            // With no height given the row takes half the screen height, e.g. a screen 2000 px
            // tall gives a row of 1000 px.
            val heightP = height ?: (screenHeight(root.context) / 2)
            val layoutParams = root.layoutParams
            layoutParams.height = heightP
            // On the first bind the row stays invisible for 500 ms before it appears; firstBind is
            // then cleared on this model, so later binds show the row at once.
            if (firstBind) {
                root.visibility = View.INVISIBLE
                root.postDelayed(500) { root.visibility = View.VISIBLE }
                firstBind = false
            } else {
                root.visibility = View.VISIBLE
            }
            item?.let {
                tvContent.text = it.title
                // An image id of zero means no icon and clears all four compound drawables; any
                // other id is drawn above the text.
                if (it.image != 0) tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    it.image,
                    0,
                    0
                ) else tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                btnMore.run {
                    text = it.buttonText
                    isVisible = it.buttonText.isNotEmpty()
                }
                if (it.changeHeight != 0) panel.layoutParams.height = it.changeHeight
                if (it.marginTop != 0) {
                    val params = (tvContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(0, it.marginTop.dpToPx(), 0, 0)
                    }
                    tvContent.layoutParams = params
                }
            }
        }
    }

    override fun onUnbind(holder: ViewBindingHolder<*>) = Unit

    class BrandiNoItemViewHolder :
        ViewBindingHolder<EpoxyItemBrandiNoItemBinding>(EpoxyItemBrandiNoItemBinding::bind) {
        var onMoreClick: (() -> Unit)? = null
        override fun onViewBound() {
            viewBinding.btnMore.setDelayedClickListener { onMoreClick?.invoke() }
        }
    }
}
