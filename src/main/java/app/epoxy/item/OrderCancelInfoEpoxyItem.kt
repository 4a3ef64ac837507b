/*
 * Shows a title in a rounded box with an info icon, using fixed background and text colors.
 * bindViewHolder sets the caption, parses both hex color strings on every bind and applies them to
 * the box and the caption, then sets the icon. Only title is an Epoxy attribute; the colors and
 * icon are plain fields that are the same for every instance.
 */
package app.epoxy.item

import android.graphics.Color
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.RoundImageBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.app.view.round.RoundLayout
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder

@EpoxyModelClass
abstract class OrderCancelInfoEpoxyItem : BindingEpoxyModel<OrderCancelInfoItemHolder>() {

    override fun inflateHolder(root: ViewParent?): OrderCancelInfoItemHolder= OrderCancelInfoItemHolder()

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    /**
     * Not an Epoxy attribute, so it plays no part in model equality or diffing; it only feeds
     * Color.parseColor on bind.
     */
    @JvmField
    val backgroundColor: String = "#F7F8F9"
    @JvmField
    val textColor: String = "#3E4145"
    @JvmField
    val iconRes: Int = R.drawable.ic_default_fill_r

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val h = holder as OrderCancelInfoItemHolder
        h.viewBinding.run {
            caption.text = title

            // Color.parseColor throws IllegalArgumentException for a malformed string, so these
            // values must stay valid hex color strings.
            val background = Color.parseColor(backgroundColor)
            roundContainer.setBackgroundColor(background)

            val captionColor = Color.parseColor(textColor)
            caption.setTextColor(captionColor)

            // The same drawable is set on every bind, so a recycled view always ends up with this
            // icon.
            image.setImageResource(iconRes)
        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
    }

    class OrderCancelInfoItemHolder : ViewBindingHolder<RoundImageBinding>(OrderCancelInfoBinder) {
        private object OrderCancelInfoBinder : (View) -> RoundImageBinding {
            override fun invoke(root: View): RoundImageBinding {
                // The image, round container and caption are checked in that order; id names the
                // first one missing in the exception.
                var id = R.id.iv_info
                val image = ViewBindings.findChildViewById<ImageView>(root, id)
                if (image != null) {
                    id = R.id.round_info
                    val roundContainer = ViewBindings.findChildViewById<RoundLayout>(root, id)
                    if (roundContainer != null) {
                        id = R.id.tv_info
                        val caption = ViewBindings.findChildViewById<TextView>(root, id)
                        if (caption != null) {
                            return RoundImageBinding(root as ConstraintLayout, image, roundContainer, caption)
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

}
