/*
 * Builds the cancellation request list: a store row, a product row, a grey gap and then, if
 * orderRequestCancelData has a cancel part, an optional refund-account block, the refund amount,
 * the detail info and either a privacy consent row or a white footer. Each of the five public
 * properties calls requestModelBuild when set, so the host pushes state in and the list redraws.
 * Text typed into the bank row and the consent check box goes to the view model through the setter
 * classes at the end, not into these properties, so the rows only show new values once the host
 * sets them here.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import app.epoxy.item.BankEpoxyItem2
import app.epoxy.item.CouponDetailModel
import app.epoxy.item.DeliveryProductEpoxyItem
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.OrderCancelDetailInfoEpoxyItem
import epoxy.PrivacyAgreeEpoxyItem_
import app.epoxy.item.StoreTextEpoxyItem
import app.epoxy.item.TitleEpoxyItem
import app.compose2.LineModelFactory
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.NoItemHolder
import app.bridge2.CartCallback
import app.bridge2.LoginCallback
import app.bridge2.PaymentCallback
import app.model.response.OrderRequestCancelData
import app.common.ui.NumberFormatUtils
import ordercancel.OrderCancelPriceViewModel

class OrderCancelPriceController(
  val viewModel: OrderCancelPriceViewModel,
  private val goToDialogEvent: CartCallback,
  private val goToIntentFilterActivityEvent: LoginCallback,
  private val goToProductEvent: PaymentCallback,
) : BasePagedEpoxyController(viewModel) {

  /**
   * Null until orderRequestCancelData is first set, and replaced with a new cache on every later
   * set.
   */
  private var orderCancelDetailCacheItem: CouponDetailModel.ItemCache? = null

  var orderRequestCancelData: OrderRequestCancelData.DataBean? = null
    set(value) {
      field = value
      // A fresh cache is made on each assignment, even of the same value, so the detail row starts
      // from an empty cache.
      orderCancelDetailCacheItem = CouponDetailModel.ItemCache()
      requestModelBuild()
    }

  var selectedBank: OrderRequestCancelData.DataBean.BanksBean? = null
    set(value) {
      field = value
      // Each of these setters triggers its own rebuild, so setting several properties calls
      // requestModelBuild several times.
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

  var agreed: Boolean = false
    set(value) {
      field = value
      requestModelBuild()
    }

  override var noItemHolderData: NoItemHolder = NoItemHolder(title = "주문취소할 상품이 없습니다.")
  override val spanSize: Int = 1

  override fun addModel() {
    // The store and product rows only appear when the view model has them; the grey gap below is
    // always added, even with no cancel data.
    viewModel.store?.let { store ->
      StoreTextEpoxyItem().apply {
        id("storeTextEpoxyItem")
        storeCode = store.id
        text = store.name
        isWide = true
      }.also { add(it) }
    }
    viewModel.product?.let { product ->
      DeliveryProductEpoxyItem().apply {
        id("deliveryProductEpoxyItem")
        this.product = product
        wideLayout = true
        paymentCallback = goToProductEvent
      }.also { add(it) }
    }
    LineModelFactory.create("lineColorEpoxyItem product gap").also {
      it.setHeightDp(8)
      it.setColor("#FAFAFB")
    }.also { add(it) }
    // Everything after this needs the cancel part; inside the block it refers to that cancel bean.
    orderRequestCancelData?.cancel?.let {
      // The account title, bank row and two spacers only appear when the view model asks for
      // account input.
      if (viewModel.showAccountInput) {
        TitleEpoxyItem().apply {
          id("titleEpoxyItem account")
          setTitle("환불 받으실 계좌를 입력해 주세요.")
          setBackgroundHeight(60)
          setTitleSize(18f)
          setBold()
          setSidePadding()
        }.also { add(it) }
        BankEpoxyItem2().apply {
          useBankId()
          banks = orderRequestCancelData?.banks
          // The bank row shows whatever values were last set on this controller's properties, not
          // what the user has just typed.
          selectedBank = this@OrderCancelPriceController.selectedBank
          bankSelector = this@OrderCancelPriceController.goToDialogEvent
          bankUserName = this@OrderCancelPriceController.bankUser
          accountNumber = this@OrderCancelPriceController.accountNumber
          // Edits to name and account number go to the view model through the setter classes.
          onBankUserChanged = BankUserSetter(viewModel)
          onAccountChanged = AccountNumberSetter(viewModel)
        }.also { add(it) }
        LineColorEpoxyItem().apply {
          id("lineColorEpoxyItem reasons bottom")
          setHeightDp(30)
          setColor("#FFFFFF")
        }.also { add(it) }
        LineColorEpoxyItem().apply {
          id("lineColorEpoxyItem reasons gap")
          setHeightDp(8)
          setColor("#FAFAFB")
        }.also { add(it) }
      }
      TitleEpoxyItem().apply {
        id("titleEpoxyItem cancel price")
        // The refund amount is wrapped in a red font tag, so the title is HTML markup.
        setTitle("<font color=\"#FF203B\">${
          NumberFormatUtils.formatWon(it.total_price)
        }</font>이 환불될 예정이에요.")
        setBackgroundHeight(60)
        setTitleSize(18f)
        setBold()
        setSidePadding()
      }.also { add(it) }

      OrderCancelDetailInfoEpoxyItem().apply {
        id("orderCancelDetailInfoEpoxyItem")
        couponInfo = it
        tracker = this@OrderCancelPriceController.goToDialogEvent
        // Reuses the cache made when orderRequestCancelData was last set; it is null if that has
        // never happened.
        itemCache = orderCancelDetailCacheItem
      }.also { add(it) }
      // Consent is needed when the order needs account input or is a partner order, and privacy is
      // required. Example: showAccountInput false, isPartnerOrder true and isPrivacyRequired true
      // give the consent row; with isPrivacyRequired false, the 90dp white footer is shown
      // instead.
      if ((viewModel.showAccountInput || viewModel.isPartnerOrder) && viewModel.isPrivacyRequired) {
        PrivacyAgreeEpoxyItem_()
          .defaultId()
          .goToIntentFilterActivityEvent(this@OrderCancelPriceController.goToIntentFilterActivityEvent)
          .onAgreeChanged(PrivacyCollectSetter(viewModel))
          .isAgreed(this@OrderCancelPriceController.agreed)
          .also { add(it) }
      } else {
        LineModelFactory.create("lineColorEpoxyItem bottom").also {
          it.setHeightDp(90)
          it.setColor("#FFFFFF")
        }.also { add(it) }
      }
    }
  }

  /** The bank row's holder-name field: the typed name goes to the view model. */
  class BankUserSetter(private val viewModel: OrderCancelPriceViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setBankUser(value)
  }

  /** The bank row's account-number field: the typed number goes to the view model. */
  class AccountNumberSetter(private val viewModel: OrderCancelPriceViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setAccountNumber(value)
  }

  /** The privacy consent row's check box: the consent goes to the view model. */
  class PrivacyCollectSetter(private val viewModel: OrderCancelPriceViewModel) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) = viewModel.setIsSelectPrivacyCollect(agreed)
  }
}
