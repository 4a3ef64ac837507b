/*
 * Renders a filter chip whose text comes from an AddBean and whose selection and weight come from
 * a selected flag. Binding copies the filter, the flag and the toggle callback into the holder and
 * styles the chip. A tap reads those holder fields and reports the opposite state along with the
 * filter. The tap does not restyle the chip, so its look changes only when a bind runs with a new
 * selected value.
 */
package app.epoxy.item

import android.graphics.Typeface
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.databinding.EpoxyItemReviewFilterChipBinding
import app.model.response.ReviewAdditionalInfoData.DataBean.AddBean
import app.extension.setDelayedClickListener
import app.epoxy.item.ReviewFilterChipModel.ReviewFilterChipViewHolder

@EpoxyModelClass
abstract class ReviewFilterChipModel : BindingEpoxyModel<ReviewFilterChipViewHolder>() {
    @EpoxyAttribute
    @JvmField
    var filter: AddBean? = null

    @EpoxyAttribute
    @JvmField
    var selected = false

    @EpoxyAttribute
    @JvmField
    var onToggle: ((Boolean, AddBean) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): ReviewFilterChipViewHolder =
        ReviewFilterChipViewHolder()

    override fun onBind(holder: ReviewFilterChipViewHolder) {
        val holder = holder as ReviewFilterChipViewHolder
        holder.filter = filter
        holder.selected = selected
        holder.onToggle = onToggle
        holder.viewBinding.apply {
            // With no filter the chip keeps whatever text and style it had before, and taps are
            // ignored.
            filter?.let {
                tvChip.text = it.name
                tvChip.isSelected = selected

                // A selected chip is made bold from its current typeface; an unselected chip gets
                // the normal style of the same font family.
                if (selected) tvChip.setTypeface(tvChip.typeface, Typeface.BOLD)
                else tvChip.typeface = Typeface.create(tvChip.typeface, Typeface.NORMAL)
            }
        }
    }

    override fun onUnbind(holder: ReviewFilterChipViewHolder) = Unit

    class ReviewFilterChipViewHolder :
        ViewBindingHolder<EpoxyItemReviewFilterChipBinding>(EpoxyItemReviewFilterChipBinding::bind) {
        var filter: AddBean? = null
        var selected = false
        var onToggle: ((Boolean, AddBean) -> Unit)? = null

        override fun onViewBound() = viewBinding.tvChip.setDelayedClickListener {
            val toggle = onToggle
            val chip = filter
            if (!arrayOf(toggle, chip).contains(null)) {
                toggle!!
                chip!!
                toggle(!selected, chip)
            }
        }
    }
}
