/*
 * An Epoxy row for one point-history entry, whose holder gets its views from PointHistoryBinder.
 * Binding writes the formatted date, the entry text and a signed point amount. When item is null
 * nothing is written, so a recycled row keeps the text it last showed.
 */
package app.epoxy.item

import android.graphics.Color
import android.view.ViewParent
import app.common.ui.NumberFormatUtils
import app.databinding.ThreeTextBinding
import app.model.response.PointListDataBean
import app.util.DateFormatter
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.PointHistoryModel.Holder

abstract class PointHistoryModel : BindingEpoxyModel<Holder>() {
    @JvmField
    var item: PointListDataBean? = null

    override fun inflateHolder(parent: ViewParent?): Holder = Holder()

    override fun onBind(holder: Holder) {
        val binding = (holder as Holder).viewBinding
        item?.let { item ->
            binding.apply {
                firstText.text = DateFormatter.format(item.createdTime)
                thirdText.text = item.text
                val point = item.point
                secondText.also {
                    // Zero counts as a gain and shows in black with "+ " in front. A loss shows in
                    // red, with a space added after every "-" in the formatted string so the sign
                    // matches the "+ " style.
                    if (point >= 0) {
                        it.setTextColor(Color.parseColor("#000000"))
                        it.text = "+ ${NumberFormatUtils.getPointString(point)}"
                    } else {
                        it.setTextColor(Color.parseColor("#ff204b"))
                        it.text = NumberFormatUtils.getPointString(point).replace("-", "- ")
                    }
                }
            }
        }
    }

    override fun onUnbind(holder: Holder) {
    }

    class Holder : ViewBindingHolder<ThreeTextBinding>(PointHistoryBinder)
}
