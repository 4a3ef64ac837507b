/*
 * Shows one title line in the review filter list, copying the title attribute into the bound text
 * view on each bind.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.zenvarel.databinding.EpoxyItemReviewFilterTitleBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.ReviewFilterTitleModel.ReviewFilterTitleHolder

abstract class ReviewFilterTitleModel : BindingEpoxyModel<ReviewFilterTitleHolder>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    override fun inflateHolder(parent: ViewParent?): ReviewFilterTitleHolder= ReviewFilterTitleHolder()

    override fun onBind(holder: ReviewFilterTitleHolder) {

        holder as ReviewFilterTitleHolder
        // A null title sets null text, which the TextView shows as empty, so a recycled view never
        // keeps an older title.
        holder.viewBinding.tvTitle.text = title
    }

    override fun onUnbind(holder: ReviewFilterTitleHolder) {

    }

    class ReviewFilterTitleHolder : ViewBindingHolder<EpoxyItemReviewFilterTitleBinding>(ReviewFilterTitleBinder) {

        /**
         * Maps the item view to its generated binding and is passed to the ViewBindingHolder
         * constructor.
         */
        object ReviewFilterTitleBinder : (View) -> EpoxyItemReviewFilterTitleBinding {
            override fun invoke(view: View) = EpoxyItemReviewFilterTitleBinding.bind(view)
        }
    }
}
