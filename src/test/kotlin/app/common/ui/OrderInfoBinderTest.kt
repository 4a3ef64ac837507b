/*
 * Binds coupon models into three TextViews through OrderInfoBinder.bindOrderInfo and compares the
 * texts they show. The discount line follows the sale type, and the condition line shows the
 * coupon's condition text or a no-limit wording. The third line depends on state: the validity
 * text, the use date with the order number, the expiry date, or nothing.
 */
package app.common.ui

import android.widget.TextView
import app.model.response.CouponListData.DataBean
import app.model.response.CouponListData.DataBean.SaleBean
import app.model.response.CouponListData.DataBean.ValidityBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A coupon card's discount, condition and validity lines (coupon box and order coupon rows). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderInfoBinderTest {

    /**
     * The views are passed in order as discount, condition and validity, and the texts come back
     * in that same order.
     */
    private fun bind(coupon: DataBean): List<CharSequence> {
        val context = RuntimeEnvironment.getApplication()
        val views = List(3) { TextView(context) }
        OrderInfoBinder.bindOrderInfo(coupon, views[0], views[1], views[2])
        return views.map { it.text }
    }

    @Test
    fun cardLinesFollowTheDiscountKindAndTheCouponState() {
        // 2024-03-05 12:00 UTC, in epoch seconds as the server sends it.
        val day = 1_709_640_000L
        // A RATE sale of 15 shows as a percentage, while the condition and validity texts are
        // shown as given.
        assertEquals(
            listOf("15%", "3만원 이상", "발급일로부터 7일"),
            bind(DataBean(sale = SaleBean(type = "RATE", value = 15.0), state = 1, conditionText3 = "3만원 이상",
                validity = ValidityBean(text = "발급일로부터 7일"))),
        )
        // A PRICE sale of 3000 is grouped with the won suffix; memberUseTime, a string of epoch
        // seconds, is printed as a dotted date and followed by the order number.
        assertEquals(
            listOf("3,000원", "금액 제한없음", "사용일 : 2024.03.05\n주문번호 : O-1"),
            bind(DataBean(sale = SaleBean(type = "PRICE", value = 3000.0), state = 3, memberUseTime = "$day", orderNo = "O-1")),
        )
        // State 4 shows the expiry date from validityEndTime, while state 6 leaves the third line
        // empty.
        assertEquals("만료일 : 2024.03.05", bind(DataBean(state = 4, validityEndTime = day))[2])
        assertEquals("", bind(DataBean(state = 6, validityEndTime = day))[2])
    }
}
