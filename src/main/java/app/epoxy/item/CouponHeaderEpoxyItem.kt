/*
 * Epoxy header row for a coupon list: when a data bean is set, OrderInfoBinder fills the sale,
 * title and option views from it, and the total count is shown with thousands separators between
 * bold HTML labels.
 */
package app.epoxy.item

import android.view.ViewParent
import app.common.ui.NumberFormatUtils
import app.common.ui.OrderInfoBinder
import app.model.response.CouponListData
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.databinding.EpoxyItemCouponHeaderBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import java.text.DecimalFormat
import app.epoxy.item.CouponHeaderEpoxyItem.CouponHeaderHolder

@EpoxyModelClass(layout = R.layout.epoxy_item_coupon_header)
abstract class CouponHeaderEpoxyItem : BindingEpoxyModel<CouponHeaderHolder>() {
    @EpoxyAttribute var couponDataBean: CouponListData.DataBean? = null
    @EpoxyAttribute var totalCount: String = "0"

    override fun inflateHolder(parent: ViewParent?): CouponHeaderHolder = CouponHeaderHolder()

    override fun onBind(holder: CouponHeaderHolder) {
        val binding = holder.viewBinding

        // With a null bean the binder is skipped, so a recycled view keeps the order info from its
        // previous bind.
        couponDataBean?.let { data ->
            OrderInfoBinder.bindOrderInfo(data, binding.tvSale, binding.tvTitle, binding.tvOption)
        }
        val totalText = "<b>총  </b>" + DecimalFormat("#,##0").format(totalCount.toDouble()) + "<b>개</b>"
        binding.tvTotal.text = NumberFormatUtils.toSpanned(totalText)
    }

    override fun onUnbind(holder: CouponHeaderHolder) {}

    class CouponHeaderHolder : ViewBindingHolder<EpoxyItemCouponHeaderBinding>(EpoxyItemCouponHeaderBinding::bind)
}
