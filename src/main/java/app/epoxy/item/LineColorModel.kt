/*
 * Epoxy model for a plain divider row. Each bind sets the height, background and horizontal
 * margins of bottomView from optional attributes.
 */
package app.epoxy.item

import app.epoxy.item.LineColorModel.LineColorViewHolder
import android.graphics.Color
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpoxyItemLineColorBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder

@EpoxyModelClass
abstract class LineColorModel() : BindingEpoxyModel<LineColorViewHolder>() {

    @EpoxyAttribute
    @JvmField
    var heightPx: Int? = null

    /**
     * Epoxy leaves this attribute out of the model's equals and hashCode, so changing only this
     * value does not mark the model as changed.
     */
    @EpoxyAttribute(hash = false)
    @JvmField
    var fallbackHeightPx: Int? = null

    /**
     * Must be a string that Color.parseColor accepts, such as "#RRGGBB", or binding throws.
     */
    @EpoxyAttribute
    @JvmField
    var backgroundColor: String? = null

    /**
     * Applied after backgroundColor, so when both are set, this resource is the background the row
     * ends with.
     */
    @EpoxyAttribute
    @JvmField
    var backgroundResId: Int? = null

    @EpoxyAttribute
    @JvmField
    var horizontalMargin: Int = 0

    override fun inflateHolder(parent: ViewParent?): LineColorViewHolder {
        return LineColorViewHolder()
    }

    override fun onBind(holder: LineColorViewHolder) {
        (holder as LineColorViewHolder)
            .viewBinding
            .bottomView.run {
                // heightPx is applied last, so it wins over fallbackHeightPx
                fallbackHeightPx?.let {
                    layoutParams.height = it
                }

                // When both heights are null, the height the view already had is left in place.
                heightPx?.let {
                    layoutParams.height = it
                }

                backgroundColor?.let {
                    setBackgroundColor(Color.parseColor(it))
                }

                backgroundResId?.let {
                    setBackgroundResource(it)
                }

                val horizontalPadding = horizontalMargin
                val leftMargin = if (horizontalPadding != 0) { horizontalPadding } else { 0 }
                val rightMargin = if (horizontalPadding != 0) { horizontalPadding } else { 0 }

                // The cast requires bottomView to sit directly in a RecyclerView. Top and bottom
                // margins are always reset to 0, and a horizontalMargin of 0 clears both side
                // margins.
                val params = layoutParams as RecyclerView.LayoutParams

                params.setMargins(leftMargin, 0, rightMargin, 0)
            }
    }

    override fun onUnbind(holder: LineColorViewHolder) {
    }

    class LineColorViewHolder : ViewBindingHolder<EpoxyItemLineColorBinding>(
        EpoxyItemLineColorBinding::bind
    )
}
