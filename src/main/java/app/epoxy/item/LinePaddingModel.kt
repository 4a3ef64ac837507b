/*
 * Epoxy model for a divider line inset by side padding. Only heightPx comes from outside, while
 * the color and the padding are fixed values on each model.
 */
package app.epoxy.item

import android.graphics.Color
import android.view.ViewParent
import app.databinding.EpoxyItemLinePaddingBinding
import app.util.ColorUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.LinePaddingModel.LinePaddingHolder

@EpoxyModelClass
abstract class LinePaddingModel : BindingEpoxyModel<LinePaddingHolder>() {


    @EpoxyAttribute
    @JvmField
    var heightPx: Int? = null

    @JvmField
    val backgroundColor: String = "#f2f4f7"

    /**
     * Computed once when the model is created and applied as the root's left and right padding,
     * with top and bottom set to 0.
     */
    @JvmField
    val paddingPx: Int = ColorUtils.dpToPx(16f)

    override fun inflateHolder(parent: ViewParent?): LinePaddingHolder = LinePaddingHolder()

    override fun onBind(holder: LinePaddingHolder) {
        val bindHolder = (holder as LinePaddingHolder)
        bindHolder.viewBinding.run {
            // A null heightPx keeps the line's existing height.
            heightPx?.let {
                viewLine.layoutParams.height = it
            }
            viewLine.setBackgroundColor(Color.parseColor(backgroundColor))
            root.setPadding(paddingPx, 0, paddingPx, 0)
        }
    }

    override fun onUnbind(holder: LinePaddingHolder) {
    }

    class LinePaddingHolder : ViewBindingHolder<EpoxyItemLinePaddingBinding>(
        EpoxyItemLinePaddingBinding::bind
    )

}
