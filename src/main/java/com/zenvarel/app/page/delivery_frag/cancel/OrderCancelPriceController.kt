package com.zenvarel.app.page.delivery_frag.cancel

import app.epoxy.item.BankEpoxyItem2
import app.epoxy.item.CouponDetailModel
import app.epoxy.item.DeliveryProductEpoxyItem
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.OrderCancelDetailInfoEpoxyItem
import app.epoxy.item.PrivacyAgreeEpoxyItem
import app.epoxy.item.StoreTextEpoxyItem
import app.epoxy.item.TitleEpoxyItem
import app.compose2.LineModelFactory
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.NoItemHolder
import app.bridge2.CartCallback
import app.bridge2.LoginCallback
import app.model.response.OrderRequestCancelData
import app.common.ui.NumberFormatUtils
import ordercancel.OrderCancelPriceViewModel

class OrderCancelPriceController(
  val viewModel: OrderCancelPriceViewModel,
  private val goToDialogEvent: CartCallback,
  private val goToIntentFilterActivityEvent: LoginCallback,
) : BasePagedEpoxyController(viewModel) {

  /**
   * A fresh cache is made each time the cancel data is set, so detail state from earlier data is
   * not reused.
   */
  private var orderCancelDetailCacheItem: CouponDetailModel.ItemCache? = null

  /**
   * Each property below triggers a model rebuild when set, so the list reflects every change.
   */
  var orderRequestCancelData: OrderRequestCancelData.DataBean? = null
    set(value) {
      field = value
      orderCancelDetailCacheItem = CouponDetailModel.ItemCache()
      requestModelBuild()
    }

  var selectedBank: OrderRequestCancelData.DataBean.BanksBean? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  var accountNumber: String? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  var bankUser: String? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  override var noItemHolderData: NoItemHolder = NoItemHolder(title = "주문취소할 상품이 없습니다.")
  override val spanSize: Int = 1

  override fun addModel() {
    // The store and product rows are skipped when null, but the 8dp gap after them is always
    // added.
    viewModel.store?.let { store ->
      StoreTextEpoxyItem().apply {
        id("storeTextEpoxyItem")
        storeCode = store.getId()
        text = store.getName()
        isWide = true
      }.also { add(it) }
    }
    viewModel.product?.let { product ->
      DeliveryProductEpoxyItem().apply {
        id("deliveryProductEpoxyItem")
        this.product = product
        wideLayout = true
      }.also { add(it) }
    }
    LineModelFactory.create("lineColorEpoxyItem product gap").also {
      it.heightDp = 8
      it.color = "#FAFAFB"
    }.also { add(it) }
    // Without cancel data, nothing past the gap is shown: no account input, no refund total and no
    // details.
    orderRequestCancelData?.cancel?.let {
      // The account title, bank input and two spacers appear only when the view model asks for
      // account input.
      if (viewModel.showAccountInput) {
        TitleEpoxyItem().apply {
          id("titleEpoxyItem account")
          title = "환불 받으실 계좌를 입력해 주세요."
          backgroundHeight = 60
          titleSize = 18f
          bold()
          setSidePadding()
        }.also { add(it) }
        BankEpoxyItem2().apply {
          // Model ids must stay distinct within one build, so every fixed id string here differs.
          setDefaultId()
          banks = orderRequestCancelData?.banks
          selectedBank = this@OrderCancelPriceController.selectedBank
          goToDialogEvent = this@OrderCancelPriceController.goToDialogEvent
          bankUser = this@OrderCancelPriceController.bankUser
          accountNumber = this@OrderCancelPriceController.accountNumber
          onPriceChanged = viewModel::setBankUser
          onBankSelected = viewModel::setAccountNumber
        }.also { add(it) }
        LineColorEpoxyItem().apply {
          id("lineColorEpoxyItem reasons bottom")
          heightDp = 30
          color = "#FFFFFF"
        }.also { add(it) }
        LineColorEpoxyItem().apply {
          id("lineColorEpoxyItem reasons gap")
          heightDp = 8
          color = "#FAFAFB"
        }.also { add(it) }
      }
      TitleEpoxyItem().apply {
        id("titleEpoxyItem cancel price")
        // The amount is wrapped in a font tag, so the title must be rendered as HTML.
        title = "<font color=\"#FF203B\">${
          NumberFormatUtils.formatPrice(it.totalPrice)
        }</font>이 환불될 예정이에요."
        backgroundHeight = 60
        titleSize = 18f
        bold()
        setSidePadding()
      }.also { add(it) }

      OrderCancelDetailInfoEpoxyItem().apply {
        id("orderCancelDetailInfoEpoxyItem")
        cancel = it
        goToDialogEvent = this@OrderCancelPriceController.goToDialogEvent
        itemCache = orderCancelDetailCacheItem
      }.also { add(it) }
      // Privacy consent is shown only when consent is required and either account input is shown
      // or this is a partner order. Otherwise a 90dp white spacer takes its place at the bottom.
      if ((viewModel.showAccountInput || viewModel.isPartnerOrder) && viewModel.isPrivacyRequired) {
        PrivacyAgreeEpoxyItem().apply {
          setDefaultId()
          goToIntentFilterActivityEvent = this@OrderCancelPriceController.goToIntentFilterActivityEvent
          onAgreeChanged = viewModel::setIsSelectPrivacyCollect
        }.also { add(it) }
      } else {
        LineModelFactory.create("lineColorEpoxyItem bottom").also {
          it.heightDp = 90
          it.color = "#FFFFFF"
        }.also { add(it) }
      }
    }
  }
}
