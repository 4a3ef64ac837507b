/*
 * Shows a price as formatted text in a row and forwards taps on that row to a callback.
 * bindViewHolder copies the model's callback onto the holder and writes the price; the holder sets
 * up its click listener once, in onViewBound, and that listener reads whichever callback the
 * latest bind copied over. The binder checks that four child views exist but keeps only the total
 * text view.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.common.ui.NumberFormatUtils.formatNumber
import app.databinding.TextOnlyBinding
import app.extension.setDelayedClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.CartBottomTitleEpoxyItem.CartBottomTitleItemHolder

@EpoxyModelClass
abstract class CartBottomTitleEpoxyItem : BindingEpoxyModel<CartBottomTitleItemHolder>() {

    /**
     * Builds an empty holder; its views are attached later through CartBottomTitleBinder.
     */
    override fun inflateHolder(root: ViewParent?): CartBottomTitleItemHolder= CartBottomTitleItemHolder()

    @EpoxyAttribute
    @JvmField
    var price: Double? = null

    @EpoxyAttribute
    @JvmField
    var onClick: ((Boolean) -> Unit)? = null

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val h = holder as CartBottomTitleItemHolder
        h.onClick = onClick

        h.viewBinding.run {
            // A null price is shown as the formatted value of 0.0, so an unset price still fills
            // the text.
            text.text = formatNumber(price ?: 0.0)
        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
    }

    class CartBottomTitleItemHolder : ViewBindingHolder<TextOnlyBinding>(CartBottomTitleBinder) {

        /**
         * Replaced on every bind, so a recycled row calls the callback of the model bound to it
         * most recently.
         */
        var onClick: ((Boolean) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.rootLayout.setDelayedClickListener {
                // The flag is always true here; the row has no path that passes false.
                onClick?.invoke(true)
            }
        }

        private object CartBottomTitleBinder : (View) -> TextOnlyBinding {
            override fun invoke(root: View): TextOnlyBinding {
                // id always holds the ID checked last, so the exception below names the first
                // required view that is missing.
                var id = R.id.iv_arrow_up
                if (ViewBindings.findChildViewById<ImageView>(root, id) != null) {
                    id = R.id.tv_total
                    val totalText = ViewBindings.findChildViewById<TextView>(root, id)
                    if (totalText != null) {
                        id = R.id.tv_total_title
                        if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                            id = R.id.tv_total_won
                            if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                                // The arrow and title views are only checked for presence; the
                                // binding keeps only the root and the total text.
                                return TextOnlyBinding(root as ConstraintLayout, totalText)
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

    }
}
