/*
 * Holds the state of a compose product-detail screen and turns incoming view events into state
 * updates, one-shot effects and analytics sends. A product arriving through SetProduct is stored,
 * forwarded to child views as an effect, saved as a recent product and reported as a content view,
 * and later events read that stored product. Option events keep three pieces of state in step: the
 * essential list and the selection list of chosen options, and the quantity map keyed by option.
 * hasValidSelection gates cart and purchase, and buildCartBody and fillTrackingPayload read the
 * selection as it stands when they are called.
 */
package com.zenvarel.app.page.product_compose

import app.base.AbsBaseActivity
import analytics.CommerceEvent
import analytics2.resolveFirstEntry
import analytics2.resolveIcon
import analytics2.resolveImage
import analytics2.toVisibleLabel
import util.optionTypeCode
import analytics2.AnalyticsEvent
import analytics2.FilterOption
import analytics2.TrackingEvent
import analytics2.toPrimaryText
import analytics2.toSecondaryText
import androidx.lifecycle.viewModelScope
import app.model.response.MenuItemData
import app.page.ScreenRefreshType
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import com.zenvarel.RootApplication
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import app.product3.ProductOptionState
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel

/**
 * The view model passes itself to ProductOptionsLoader and RequestAddCartSuspend, so its public
 * constructor properties and state are reachable from those helpers.
 */
class ProductComposeViewModel(
    val productId: String,
    val searchKeyword: String,
    val shopRepository: ShopApi,
    val orderRepository: OrderApi
) : FragmentEventViewModel() {

    override fun initialState(): ViewState {
        // Every field starts empty, zero or false. The selection lists and the quantity map are
        // filled only by Option events, and FetchOptions treats an empty optionList as "not loaded
        // yet".
        return ProductOptionState(
            productData = mutableBrandiStateOf(null),
            reviewTotalCount = mutableBrandiStateOf(0),
            qaTotalCount = mutableBrandiStateOf(0),
            selectedEssentialOptionList = mutableBrandiStateListOf(),
            selectedSelectionOptionList = mutableBrandiStateListOf(),
            optionList = mutableBrandiStateListOf(),
            essentialOptionModelList = mutableBrandiStateListOf(),
            selectionOptionModelList = mutableBrandiStateListOf(),
            isOptionDialogProgress = mutableBrandiStateOf(false),
            selectedOptionQtyMap = mutableBrandiStateMapOf(),
            isContainEssentialOptionEntity = mutableBrandiStateOf(false),
            topPosition = mutableBrandiStateOf(0),
            keyIndex = mutableBrandiStateOf(0),
        )
    }
    private val isCompose = true
    override fun isComposeViewModel(): Boolean = isCompose

    /**
     * Both hooks are empty: the product comes in through SetProduct and the options through
     * FetchOptions, not at start-up.
     */
    override fun loadData() { }

    override fun initialData() { }

    /**
     * The scroll position is a plain field outside the observable state, so setting it emits
     * nothing, and it lasts only as long as this view model.
     */
    private var mScrollPosition = 0
    fun setScrollPosition(position: Int) {
        mScrollPosition = position
    }

    fun getScrollPosition(): Int = mScrollPosition

    /**
     * Re-reads state() on every access and returns it typed as the ProductOptionState built by
     * initialState.
     */
    val uiState: ProductOptionState get() = state()

    private val currentState get() = uiState

    val uiEffect = effect<ProductComposeEffect>()

    /**
     * Dispatches each event to its handler, and the else branch ignores any event not listed.
     * Select can call handleEvents again with Increase, so handlers are entered recursively.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ProductComposeEvent.Update.SetProduct -> {
                currentState.productData sendState { event.product }
                sendEffect { ProductComposeEffect.SendProductDataToChild(event.product) }
                // Saves the product to the recent-product table. It then asks the current
                // activity's view model to refresh the recent-product screen, and the safe casts
                // skip that refresh when there is no AbsBaseActivity in front.
                dataManager.helper.thirdTable.saveRecentProduct(event.product)

                ((RootApplication.instance as? RootApplication)?.currentActivity as? AbsBaseActivity<*>)?.activityViewModel
                    ?.setFlowScreenRefresh(ScreenRefreshType.RECENT_PRODUCT_SCREEN)
                sendCommonEvent(UiEvent.IdleEvent.IdleState)

                // Reads back the product just stored and sets each attribute only when its source
                // exists. For example, a price of "12000" becomes 12000.0f, while a non-numeric
                // price leaves af_price unset.
                val contentView = AnalyticsEvent.ContentViewEvent.instance
                currentState.productData.value()?.apply {
                    contentView.attributes["af_currency"] = "KRW"
                    price.toFloatOrNull()?.let { contentView.attributes["af_price"] = it }
                    contentView.attributes["af_content_name"] = name
                    id?.let { contentView.attributes["af_content_id"] = it }
                    // Only the first category of type "2" supplies the content type; with no such
                    // category the attribute is not set.
                    categoryHierarchies
                        ?.filter { it.type == "2" }
                        ?.let { it.getOrNull(0)?.name }
                        ?.let { contentView.attributes["af_content_type"] = it }
                    seller?.name?.let { contentView.attributes["af_store_name"] = it }
                    contentView.track()
                }

            }

            is ProductComposeEvent.Update.SetTopPosition -> {
                currentState.topPosition sendState { event.position }
            }

            is ProductComposeEvent.Update.ExpandOptionMenu -> {
                currentState.keyIndex sendState { event.index }
            }

            is ProductComposeEvent.Update.ReviewTotalCount -> {
                currentState.reviewTotalCount sendState { event.count }
            }

            is ProductComposeEvent.Tab.QnaTotalCount -> {
                currentState.qaTotalCount sendState { event.count }
            }

            is ProductComposeEvent.Tab.Move -> {
                sendEffect { ProductComposeEffect.MoveTab(event.index) }
            }

            is ProductComposeEvent.RefreshEvent -> {
                sendEffect {
                    ProductComposeEffect.Refresh(
                        screenType = event.screenType
                    )
                }
            }

            is ProductComposeEvent.Close.Dismiss -> {
                sendEffect(ProductComposeEffect.ViewAction.DismissAction)
            }

            is ProductComposeEvent.Option.FetchOptions -> {
                // Options load only while optionList is empty, and the coroutine also stops if no
                // product has been set; once options exist, a ToggleAction effect is sent instead.
                if (currentState.optionList.value().isEmpty()) {
                    viewModelScope.launch {
                        currentState.productData.value() ?: return@launch
                        ProductOptionsLoader(this@ProductComposeViewModel).load()
                    }
                } else {
                    sendEffect(ProductComposeEffect.ViewAction.ToggleAction)
                }
            }

            is ProductComposeEvent.Option.CloseOptions -> {
                sendEffect(ProductComposeEffect.ViewAction.DismissAction)
            }

            is ProductComposeEvent.Option.ToggleGroup -> {
                sendEffect(ProductComposeEffect.ViewAction.ExpandOptionMenu(event.index, event.expanded))
            }

            is ProductComposeEvent.Option.Select -> {
                // A new option starts at its minimum quantity and goes into the essential or
                // selection list according to isEssential, while a repeated pick is forwarded as
                // Increase. With minQuantity 2 and stock 1, the option is refused with a toast and
                // nothing is added. ResetAction and the recomputed validity flag are sent in every
                // case.
                val option = event.option
                val minQuantity = option.minQuantity
                if (currentState.selectedOptionQtyMap.value()[option] == null) {
                    if (option.stock < minQuantity) {
                        sendCommonEvent(UiEvent.ToastEvent.ToastMessage("남은 재고가 최소 구매 가능한 개수보다 적습니다."))
                    } else {
                        currentState.selectedOptionQtyMap.put(option, minQuantity)
                        (if (option.isEssential) currentState.selectedEssentialOptionList else currentState.selectedSelectionOptionList)
                            .add(option)
                    }
                } else {
                    // 이미 선택된 옵션이면 수량을 하나 늘린다
                    handleEvents(ProductComposeEvent.Option.Increase(option))
                }
                sendEffect(ProductComposeEffect.ViewAction.ResetAction)
                currentState.isContainEssentialOptionEntity sendState { hasValidSelection() }
            }

            is ProductComposeEvent.Option.Increase -> {
                val option = event.option
                // The ceiling is the smaller of maxQuantity and stock. With maxQuantity 10 and
                // stock 3, quantity 2 goes to 3, and the next Increase shows a toast naming 3.
                // Options missing from the quantity map are ignored.
                val maxQuantity = minOf(option.maxQuantity, option.stock)
                val quantity = currentState.selectedOptionQtyMap.value()[option] ?: return
                if (maxQuantity >= quantity + 1) {
                    currentState.selectedOptionQtyMap.put(option, quantity + 1)
                    return
                }
                sendCommonEvent(UiEvent.ToastEvent.ToastMessage("최대 $maxQuantity 개까지 구매할 수 있습니다."))
            }

            is ProductComposeEvent.Option.Decrease -> {
                val option = event.option
                val minQuantity = option.minQuantity
                val quantity = currentState.selectedOptionQtyMap.value()[option] ?: return
                // Mirrors Increase: the quantity drops only while the result stays at or above
                // minQuantity. With minQuantity 2, a quantity of 2 stays and a toast is shown.
                if (minQuantity <= quantity - 1) {
                    currentState.selectedOptionQtyMap.put(option, quantity - 1)
                    return
                }
                sendCommonEvent(UiEvent.ToastEvent.ToastMessage("최소 $minQuantity 개부터 구매할 수 있습니다."))
            }

            is ProductComposeEvent.Option.Remove -> {
                // The option is removed from both lists and from the map. WarningEssentialContain
                // then carries true when the remaining selection no longer passes
                // hasValidSelection.
                val option = event.option
                currentState.selectedEssentialOptionList.remove(option)
                currentState.selectedSelectionOptionList.remove(option)
                currentState.selectedOptionQtyMap.remove(option)
                val valid = hasValidSelection()
                currentState.isContainEssentialOptionEntity sendState { valid }
                sendEffect(ProductComposeEffect.ViewAction.WarningEssentialContain(!valid))
            }

            is ProductComposeEvent.Option.AddCart -> {
                // The cart request runs in a coroutine, while the store and category events are
                // sent at once without waiting for its result. An invalid selection does nothing
                // here, with no message.
                if (hasValidSelection()) {
                    viewModelScope.launch {
                        RequestAddCartSuspend(this@ProductComposeViewModel)(this)
                    }
                    currentState.productData.value()?.let { data ->
                        CommerceEvent.Product.AddCartStore(data.seller?.name).send()
                        data.categoryHierarchies?.forEach { category ->
                            when (category.type) {
                                "1" -> CommerceEvent.Product.AddCartCategory1(category.name).send()
                                "2" -> CommerceEvent.Product.AddCartCategory2(category.name).send()
                            }
                        }
                    }
                }
            }

            is ProductComposeEvent.Option.BuyNow -> {
                // The payload is filled from the selection still in state; then the dismiss effect
                // is sent before the purchase effect that carries the cart body.
                if (hasValidSelection()) {
                    fillTrackingPayload(TrackingEvent.ClickEvent.ProductDetailEvent.ProductBuyNowEvent)
                    sendEffect(ProductComposeEffect.ViewAction.DismissAction)
                    sendEffect { ProductComposeEffect.CartEffect.PurchaseProduct(buildCartBody()) }
                    currentState.productData.value()?.let { data ->
                        CommerceEvent.Product.BuyNowStore(data.seller?.name).send()
                        data.categoryHierarchies?.forEach { category ->
                            when (category.type) {
                                "1" -> CommerceEvent.Product.BuyNowCategory1(category.name).send()
                                "2" -> CommerceEvent.Product.BuyNowCategory2(category.name).send()
                            }
                        }
                    }
                }
            }

            is ProductComposeEvent.Navigate.Forward -> {
                // Forward and Backward produce the two share effects, the link share and the share
                // dialog.
                sendEffect(ProductComposeEffect.ShareAction.ShareLinkAction)
            }

            is ProductComposeEvent.Navigate.Backward -> {
                sendEffect(ProductComposeEffect.ShareAction.ShareDialogAction)
            }

            else -> Unit

        }
    }

    /**
     * 상품 상세 클릭 이벤트에 상품, 스토어, 선택 옵션 정보를 채워 전송한다.
     */
    fun fillTrackingPayload(event: TrackingEvent.ClickEvent.ProductDetailEvent) {
        // Nothing is sent without a product. Each value built below is passed to m0_2.n with the
        // event, and some of those values are null when their source field is missing.
        val data = currentState.productData.value() ?: return

        data.resolveFirstEntry()?.let {
            m0_2.n(event, it.resolveIcon())
            m0_2.n(event, it.resolveImage())
            m0_2.n(event, it.toVisibleLabel())
        }

        data.seller?.apply {
            m0_2.n(event, brandInfoData?.name?.let { FilterOption.Store.StoreName(it) })
            m0_2.n(event, brandInfoData?.id?.let { FilterOption.Store.StoreNumber(it) })
            m0_2.n(event, toPrimaryText())
            m0_2.n(event, toSecondaryText())
            m0_2.n(event, type?.name?.let { FilterOption.Store.StoreType(it) })
        }

        event.payload.put("상품명", data.name)
        data.id?.let { event.payload.put("상품번호", it) }
        // Prices are added only when they parse as whole numbers: "12000" is added as 12000L,
        // while "12000.5" is left out.
        data.price.let { price -> price.toLongOrNull()?.let { event.payload.put("정가", it) } }
        data.salePrice.toLongOrNull()?.let { event.payload.put("판매가", it) }
        // The quantity entry is the count of selected options, essential ones first, not the sum
        // of the map's quantities. Two options at 3 each report 2.
        val selectedOptions = currentState.selectedEssentialOptionList.value() + currentState.selectedSelectionOptionList.value()
        event.payload.put("수량", selectedOptions.size)
        // Each label pairs an option's position in that combined order with its toString text.
        val optionLabels = selectedOptions
            .mapIndexed { index, option -> FilterOption.ProductLabel.Option(index, option.toString()) }

        for (label in optionLabels) {
            m0_2.n(event, label)
        }

        event.send()
    }

    /**
     * Returns false until a product is set, and a missing optionType is treated as "N".
     */
    fun hasValidSelection(): Boolean {
        currentState.productData.value() ?: return false
        val optionType = when (val productState = currentState.productData) {
            null -> null
            else -> productState.value()?.optionType
        } ?: "N"

        var valid: Boolean

        // 옵션 타입 코드가 3이면 모든 필수 옵션이 선택된 옵션에 포함되어야 한다
        if (optionTypeCode(optionType) == 3) {
            valid = true
            val essentialModels = currentState.essentialOptionModelList.value()
            val selectedItems = currentState.selectedEssentialOptionList.value()
            val selectedCodes = selectedItems
                .flatMap { it.optionValues }
                .map { it.key }

            for (model in essentialModels) {
                if (model.optionKey !in selectedCodes) {
                    valid = false
                }
            }
        } else {
            valid = currentState.selectedEssentialOptionList.value().isNotEmpty()
        }
        return valid
    }

    fun buildCartBody(): CartBodyList {
        val selectedOptions = currentState.selectedEssentialOptionList.value() + currentState.selectedSelectionOptionList.value()

        // 장바구니 추가 Body 생성 (등록 아이템수 만큼 cart생성)
        val cartBody = CartBodyList()
        // Builds one cart item per selected option, essential ones first, from the option id,
        // product name, quantity and product id. Options with no quantity entry are skipped, and
        // with no product the list stays empty.
        currentState.productData.value()?.let { data ->
            selectedOptions.forEachIndexed { _, c ->
                val qty = currentState.selectedOptionQtyMap.value()[c] ?: return@forEachIndexed
                cartBody.carts.add(
                    CartBodyList.CartItem(c.id, data.name, qty, data.id)
                )
            }
        }

        return cartBody
    }
}
