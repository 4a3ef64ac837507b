/*
 * Shows a completion row: a title that toSpanned builds from htmlText, above a check animation
 * loaded from ic_check.json.
 */
package app.epoxy.item

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.databinding.EpoxyItemOrderCancelCompleteBinding
import app.common.ui.NumberFormatUtils.toSpanned
import androidx.viewbinding.ViewBinding

@EpoxyModelClass
abstract class OrderCancelCompleteModel : BindingEpoxyModel<OrderCancelCompleteModel.OrderCancelCompleteViewHolder>() {
    @EpoxyAttribute
    @JvmField
    var htmlText: String? = null

    override fun inflateHolder(parent: ViewParent?) = OrderCancelCompleteViewHolder()

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val holder = holder as OrderCancelCompleteViewHolder
        val binding = holder.viewBinding
        // The title is rebuilt from htmlText on every bind, so a changed attribute replaces the
        // previous text.
        val simpleText = toSpanned(htmlText)
        binding.tvTitle.text = simpleText
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) = Unit

    class OrderCancelCompleteViewHolder :
        ViewBindingHolder<EpoxyItemOrderCancelCompleteBinding>(EpoxyItemOrderCancelCompleteBinding::bind) {

        /**
         * The animation is set up in the holder, not on bind, and a repeatCount of 0 makes it play
         * through once without looping.
         */
        override fun onViewBound() = viewBinding.lottieTitle.run {
            setAnimation("ic_check.json")
            repeatCount = 0
            playAnimation()
        }
    }
}
