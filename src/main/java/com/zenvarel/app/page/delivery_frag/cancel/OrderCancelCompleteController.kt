/*
 * Builds the list shown once an order cancellation is complete: a refund-amount headline, a
 * cancellation detail block and a blank white footer, in that order. addModel reads the view
 * model's dataBean and then its cancel part, and adds no rows at all if either is null. The detail
 * row gets the two event callbacks and one item cache that the controller keeps for its whole
 * lifetime.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.OrderCancelCompleteDetailInfoEpoxyItem
import app.epoxy.item.OrderCancelCompleteDetailModel
import app.epoxy.item.OrderCancelCompleteEpoxyItem
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.NoItemHolder
import app.bridge2.CartCallback
import app.bridge2.GlobalEvent
import app.common.ui.NumberFormatUtils
import ordercancel.OrderCancelCompleteViewModel

class OrderCancelCompleteController(
  private val viewModel: OrderCancelCompleteViewModel,
  private val goToDialogEvent: CartCallback,
  private val globalEvent: GlobalEvent,
) : BasePagedEpoxyController(viewModel) {

  override var noItemHolderData: NoItemHolder = NoItemHolder(title = "주문취소할 상품이 없습니다.")

  override val spanSize: Int = 1

  /**
   * One cache instance is made per controller and the same one goes to the detail row on every
   * rebuild, so it is never reset while the controller lives.
   */
  private val orderCancelItemCache = OrderCancelCompleteDetailModel.ItemCache()

  override fun addModel() {
    val bean = viewModel.dataBean
    if (bean == null) {
      return
    }
    val orderCancelBean = bean.cancel
    if (orderCancelBean == null) {
      return
    }
    OrderCancelCompleteEpoxyItem().apply {
      withDefaultId()
      // A missing total_count falls back to "0" before formatting; the title is HTML markup, with
      // the amount in a red font tag and a <br> line break.
      setTitle("<font color=\"#FF203B\">${NumberFormatUtils.formatWon(orderCancelBean.total_count ?: "0")}</font>이<br>환불될 예정이에요.")
    }.also { add(it) }

    OrderCancelCompleteDetailInfoEpoxyItem().apply {
      assignDefaultId()
      cancelBean(orderCancelBean)
      goToDialogEvent(this@OrderCancelCompleteController.goToDialogEvent)
      globalEvent(this@OrderCancelCompleteController.globalEvent)
      itemCache(orderCancelItemCache)
    }.also { add(it) }
    LineColorEpoxyItem().apply {
      id("lineColorEpoxyItem info bottom")
      setHeightDp(90)
      setColor("#FFFFFF")
    }.also { add(it) }
  }
}
