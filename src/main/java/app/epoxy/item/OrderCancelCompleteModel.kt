package app.epoxy.item

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.databinding.EpoxyItemOrderCancelCompleteBinding
import app.common.ui.NumberFormatUtils.toSpanned

@EpoxyModelClass
abstract class OrderCancelCompleteModel : BindingEpoxyModel() {
    @EpoxyAttribute
    var htmlText: String? = null

    override fun inflateHolder(parent: ViewParent) = OrderCancelCompleteViewHolder()

    override fun onBindHolder(holder: ViewBindingHolder<*>) {
        val holder = holder as OrderCancelCompleteViewHolder
        val binding = holder.viewBinding
        // The HTML is converted to styled text before display, not shown as raw markup.
        val simpleText = htmlText.toSpanned()
        binding.tvTitle.text = simpleText
    }

    override fun onUnbind(holder: ViewBindingHolder<*>) = Unit

    class OrderCancelCompleteViewHolder :
        ViewBindingHolder<EpoxyItemOrderCancelCompleteBinding>(EpoxyItemOrderCancelCompleteBinding::bind) {

        /**
         * The animation is set up once when the view is bound, not on each model bind; a
         * repeatCount of 0 plays it a single time.
         */
        override fun onViewBound() = viewBinding.lottieTitle.run {
            setAnimation("ic_check.json")
            repeatCount = 0
            c()
        }
    }
}
