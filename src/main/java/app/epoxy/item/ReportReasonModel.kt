/*
 * An Epoxy row for one report reason. Binding copies the item and the click callback onto the
 * holder and shows the reason text. The holder attaches a delayed click listener when its views
 * are bound. That listener reads the holder's fields when the click happens, so a recycled row
 * reports the item bound last. A null item or callback makes the click do nothing.
 */
package app.epoxy.item

import android.view.ViewParent
import app.databinding.PriceTextBinding
import app.extension.setDelayedClickListener
import app.model.response.ReviewReportReasonsData
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.ReportReasonModel.Holder

abstract class ReportReasonModel : BindingEpoxyModel<Holder>() {
    @JvmField
    var item: ReviewReportReasonsData.DataBean? = null
    @JvmField
    var onItemClick: ((ReviewReportReasonsData.DataBean) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): Holder = Holder()

    override fun onBind(holder: Holder) {
        val h = holder as Holder
        h.item = item
        h.onItemClick = onItemClick
        h.viewBinding.text.text = item?.name
    }

    override fun onUnbind(holder: Holder) {
    }

    class Holder : ViewBindingHolder<PriceTextBinding>(ReportReasonBinder) {
        var item: ReviewReportReasonsData.DataBean? = null
        var onItemClick: ((ReviewReportReasonsData.DataBean) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.root.setDelayedClickListener {
                item?.let { onItemClick?.invoke(it) }
            }
        }
    }
}

/** The reason's text under the name the row reads. */
private val ReviewReportReasonsData.DataBean.name: String? get() = text
