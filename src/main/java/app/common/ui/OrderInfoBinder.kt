/*
 * Fills a coupon row's three text views from one coupon record. The discount shows as a won amount
 * or a whole percentage, depending on the content code. The condition text falls back to a
 * no-limit label. The validity line changes with the coupon state: a use date and order number
 * when used, an expiry date when timed out, blank when cancelled, and otherwise the validity text
 * or the end date.
 */
package app.common.ui

import android.widget.TextView

import app.dao.DatabaseComponent
import app.model.response.CouponListData
import app.model.response.CouponListData.DataBean.CouponContentBean.CouponContentCode
import app.model.response.CouponListData.DataBean.StateEnum
import app.util.DateFormatter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object OrderInfoBinder : KoinComponent {
    val lazyService = inject<DatabaseComponent>()

    fun bindOrderInfo(
        dataBean: CouponListData.DataBean,
        tvSaleValue: TextView,
        tvConditionText: TextView,
        tvValidity: TextView
    ) {
        val couponContentBean: CouponListData.DataBean.CouponContentBean? = dataBean.couponContent
        when (couponContentBean?.contentCode) {
            // Any other or missing content code leaves tvSaleValue with whatever text it already
            // had.
            CouponContentCode.PC -> tvSaleValue.text = NumberFormatUtils.formatWon(couponContentBean?.amount ?: 0.0)
            // Rounds to no decimals, so an amount of 15.0 shows as "15%".
            CouponContentCode.PR -> tvSaleValue.text = String.format("%.0f", couponContentBean?.amount ?: 0.0) + "%"
            else -> {}
        }

        val conditionText = dataBean.conditionText3
        tvConditionText.text = if (conditionText.isNullOrEmpty()) "금액 제한없음" else conditionText

        when (dataBean.couponState()) {
            StateEnum.USED -> {
                // A missing or non-numeric use time gives null, which drops the date line.
                val useMoment: Long? = dataBean.memberUseTime?.toLongOrNull()
                // With both values present the text is two lines; with only an order number it is
                // that single line; with neither it is empty.
                var useDate = if (useMoment == null) "" else "사용일 : ${DateFormatter.formatTimestamp(useMoment)}\n"
                val orderNo = dataBean.orderNo
                if (!orderNo.isNullOrEmpty()) {
                    useDate += "주문번호 : $orderNo"
                }
                tvValidity.text = useDate
            }
            StateEnum.TIME_OUT -> {
                val time = DateFormatter.formatDate(dataBean.validityEndTime)
                tvValidity.text = "만료일 : $time"
            }
            StateEnum.CANCELLED -> tvValidity.text = ""
            else -> tvValidity.text = dataBean.validity?.text ?: "${DateFormatter.formatDate(dataBean.validityEndTime)} 까지"
        }
    }
}
