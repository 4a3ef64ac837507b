package com.zenvarel.app.page.product_compose

import analytics2.AnalyticsEvent
import analytics.AppsFlyerEvent
import analytics.CommerceEvent
import analytics.EventParam
import analytics.toAdLogParam
import analytics.toAttributeNumber
import analytics.toCommonParams
import analytics.toOrderTrackParam
import analytics.toProductGridClickPayload
import analytics.toStoreTypeName
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.m0_2
import com.zenvarel.RootApplication
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import message.UiMessage
import mvi.CommonEvents
import mvi.ScrollPositionHolder
import core.base.ViewEvent
import core.base.ViewState
import mvi.mutableBrandiStateListOf
import mvi.mutableBrandiStateMapOf
import mypage.MyPageMenuItemType
import app.product3.ProductOptionState
import org.koin.core.component.get
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import toast.ToastManager
import util.optionTypeCode
import app.mvi.FragmentEventViewModel

class ProductComposeViewModel(
    private val selectedCategory2Code: String,
    private val trackingKeyword: String,
    private val shopRepository: ShopApi,
    private val orderRepository: OrderApi
) : FragmentEventViewModel<ProductComposeEffect>(), ScrollPositionHolder {

    override fun initialState(): ViewState {
        return ProductOptionState(
            productData = mutableBrandiStateOf(null),
            topPosition = mutableBrandiStateOf(0),
            keyIndex = mutableBrandiStateOf(0),
            selectedEssentialOptions = mutableBrandiStateListOf(),
            selectedSelectionOptions = mutableBrandiStateListOf(),
            parsedEssentialOptions = mutableBrandiStateListOf(),
            essentialOptionModels = mutableBrandiStateListOf(),
            remainderOptions = mutableBrandiStateListOf(),
            isOptionDataLoaded = mutableBrandiStateOf(false),
            selectedOptionQtyMap = mutableBrandiStateMapOf(),
            isSelectionValid = mutableBrandiStateOf(false)
        )
    }
    private val isCompose = true
    override fun isComposeViewModel(): Boolean = isCompose

    override fun loadData() { }

    override fun initialData() { }

    private var mScrollPosition = 0
    override fun setScrollPosition(position: Int) {
        mScrollPosition = position
    }

    fun getScrollPosition(): Int = mScrollPosition

    private val currentState = state() as ProductOptionState

    val uiEffect = effect()

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ProductComposeEvent.Update.SetProduct -> {
                sendState(currentState.productData) { event.product }
                sendEffect { ProductComposeEffect.ProductLoaded(event.product) }
                // The product is recorded in the local recent products before the recent product
                // menu is selected.
                dataManager.local.recentProducts.add(event.product)

                (RootApplication.instance as? RootApplication)?.currentActivity?.activityViewModel?.selectMenu(
                    MyPageMenuItemType.RECENT_PRODUCT_SCREEN
                )
                sendCommonEvent(CommonEvents.IdleEvent.IdleState)

                val contentView = AppsFlyerEvent.ContentView
                value(currentState.productData)?.apply {
                    contentView.params["af_currency"] = "KRW"
                    // The price is sent only when it parses as a number.
                    mPrice.toFloatOrNull()?.let { contentView.params["af_price"] = it }
                    contentView.params["af_content_name"] = mName
                    mProductNo?.let { contentView.params["af_content_id"] = it }
                    // Only the first category of type "2" becomes the content type.
                    mCategoryInfo
                        ?.filter { it.type == "2" }
                        ?.let { it.getOrNull(0)?.name }
                        ?.let { contentView.params["af_content_type"] = it }
                    mSellerEntity?.mCoDispNm?.let { contentView.params["af_store_name"] = it }
                    contentView.send()
                }

            }

            is ProductComposeEvent.Update.SetTopPosition -> {
                sendState(currentState.topPosition) { event.position }
            }

            is ProductComposeEvent.Update.ExpandOptionMenu -> {
                sendState(currentState.keyIndex) { event.index }
            }

            is ProductComposeEvent.RefreshEvent -> {
                sendEffect {
                    ProductComposeEffect.Refresh(
                        productList = event.productList
                    )
                }
            }

            is ProductComposeEvent.Close.Dismiss -> {
                sendEffect(ProductComposeEffect.DismissAction)
            }

            is ProductComposeEvent.Option.FetchOptions -> {
                // Options are loaded only while the parsed list is empty, so repeated taps reuse
                // the first result. ToggleAction is sent only after loading finishes. If there is
                // no product, no toggle is sent at all.
                if (value(currentState.parsedEssentialOptions).isEmpty()) {
                    viewModelScope.launch {
                        val product = value(currentState.productData) ?: return@launch
                        shopRepository.getProductOptions(product.mProductNo).forEach {
                            add(currentState.parsedEssentialOptions, it)
                        }
                        sendEffect(ProductComposeEffect.Option.ToggleAction)
                    }
                } else {
                    sendEffect(ProductComposeEffect.Option.ToggleAction)
                }
            }

            is ProductComposeEvent.Option.CloseOptions -> {
                sendEffect(ProductComposeEffect.Option.Close)
            }

            is ProductComposeEvent.Option.ToggleGroup -> {
                sendEffect(ProductComposeEffect.Option.Expand(event.index, event.expanded))
            }

            is ProductComposeEvent.Option.Select -> {
                val option = event.option
                val minQuantity = option.minQuantity
                // A new option starts at its minimum quantity and is added to the essential or
                // selection list according to isEssential. An option already in the map is routed
                // to Increase instead. If stock is below the minimum, the option is not added at
                // all.
                if (value(currentState.selectedOptionQtyMap)[option] == null) {
                    if (option.stock < minQuantity) {
                        get<ToastManager>().show(UiMessage.Text("남은 재고가 최소 구매 가능한 개수보다 적습니다."))
                    } else {
                        put(currentState.selectedOptionQtyMap, option, minQuantity)
                        add(
                            if (option.isEssential) currentState.selectedEssentialOptions else currentState.selectedSelectionOptions,
                            option
                        )
                    }
                } else {
                    // 이미 선택된 옵션이면 수량을 하나 늘린다
                    handleEvents(ProductComposeEvent.Option.Increase(option))
                }
                // Selected is sent and validity is recomputed on every path, even when the option
                // was rejected for low stock.
                sendEffect(ProductComposeEffect.Option.Selected)
                sendState(currentState.isSelectionValid) { hasValidSelection() }
            }

            is ProductComposeEvent.Option.Increase -> {
                val option = event.option
                // The cap is the lower of the per-option limit and the stock. For example, with
                // maxQuantity 5 and stock 3, the quantity stops at 3 and the toast shows 3.
                val maxQuantity = minOf(option.maxQuantity, option.stock)
                // Only options already in the quantity map can be increased. For any other option
                // this returns from handleEvents without a toast.
                val quantity = value(currentState.selectedOptionQtyMap)[option] ?: return
                if (maxQuantity >= quantity + 1) {
                    put(currentState.selectedOptionQtyMap, option, quantity + 1)
                    return
                }
                get<ToastManager>().show(UiMessage.Text("최대 $maxQuantity 개까지 구매할 수 있습니다."))
            }

            is ProductComposeEvent.Option.Decrease -> {
                val option = event.option
                val minQuantity = option.minQuantity
                val quantity = value(currentState.selectedOptionQtyMap)[option] ?: return
                // The quantity never drops below minQuantity. With a minimum of 2 and a current
                // quantity of 2, this shows the toast and leaves the quantity unchanged. Removal
                // goes through Remove instead.
                if (minQuantity <= quantity - 1) {
                    put(currentState.selectedOptionQtyMap, option, quantity - 1)
                    return
                }
                get<ToastManager>().show(UiMessage.Text("최소 $minQuantity 개부터 구매할 수 있습니다."))
            }

            is ProductComposeEvent.Option.Remove -> {
                val option = event.option
                // Both lists are cleared because the option may sit in either one, depending on
                // isEssential.
                remove(currentState.selectedEssentialOptions, option)
                remove(currentState.selectedSelectionOptions, option)
                remove(currentState.selectedOptionQtyMap, option)
                val valid = hasValidSelection()
                sendState(currentState.isSelectionValid) { valid }
                // Removed carries true when the remaining selection is no longer valid.
                sendEffect(ProductComposeEffect.Option.Removed(!valid))
            }

            is ProductComposeEvent.Option.AddCart -> {
                if (hasValidSelection()) {
                    viewModelScope.launch {
                        // The cart request runs asynchronously. The store and category events
                        // below are sent without waiting for it to finish.
                        orderRepository.addCart(buildCartBody())
                    }
                    value(currentState.productData)?.let { data ->
                        CommerceEvent.Product.AddCartStore(data.mSellerEntity?.storeName).send()
                        data.mCategoryInfo?.forEach { category ->
                            when (category.type) {
                                "1" -> CommerceEvent.Product.AddCartCategory1(category.name).send()
                                "2" -> CommerceEvent.Product.AddCartCategory2(category.name).send()
                            }
                        }
                    }
                }
            }

            is ProductComposeEvent.Option.BuyNow -> {
                if (hasValidSelection()) {
                    // Tracking is filled from the current selection before the option sheet is
                    // closed and the purchase effect is sent.
                    fillTrackingPayload(AnalyticsEvent.ClickEvent.ProductDetailEvent.BuyNow)
                    sendEffect(ProductComposeEffect.Option.Close)
                    sendEffect { ProductComposeEffect.Purchase.Buy(buildCartBody()) }
                    value(currentState.productData)?.let { data ->
                        CommerceEvent.Product.BuyNowStore(data.mSellerEntity?.storeName).send()
                        data.mCategoryInfo?.forEach { category ->
                            when (category.type) {
                                "1" -> CommerceEvent.Product.BuyNowCategory1(category.name).send()
                                "2" -> CommerceEvent.Product.BuyNowCategory2(category.name).send()
                            }
                        }
                    }
                }
            }

            is ProductComposeEvent.Navigate.Forward -> {
                sendEffect(ProductComposeEffect.Navigate.Forward)
            }

            is ProductComposeEvent.Navigate.Backward -> {
                sendEffect(ProductComposeEffect.Navigate.Backward)
            }

            else -> Unit

        }
    }

    /**
     * 상품 상세 클릭 이벤트에 상품, 스토어, 선택 옵션 정보를 채워 전송한다.
     */
    fun fillTrackingPayload(event: AnalyticsEvent.ClickEvent.ProductDetailEvent) {
        val data = value(currentState.productData) ?: return

        data.toOrderTrackParam()?.let {
            m0_2.n(event, it.toProductGridClickPayload())
            m0_2.n(event, it.toAdLogParam())
            m0_2.n(event, it.toCommonParams())
        }

        data.mSellerEntity?.apply {
            m0_2.n(event, mBrandInfo?.mCoDispNm?.let { EventParam.Store.NameFilter(it) })
            m0_2.n(event, mBrandInfo?.mCoCd?.let { EventParam.Store.IdFilter(it) })
            m0_2.n(event, toAttributeNumber())
            m0_2.n(event, toStoreTypeName())
            m0_2.n(event, mStoreType?.mCoValDvsTypeNm?.let { EventParam.Store.TypeValueFilter(it) })
        }

        data.mName?.let { event.params["상품명"] = it }
        data.mProductNo?.let { event.params["상품번호"] = it }
        // The list price is added only when it parses as a whole number. Otherwise the key is left
        // out.
        data.mListPrice?.let { price -> price.toLongOrNull()?.let { event.params["정가"] = it } }
        data.salePrice.toLongOrNull()?.let { event.params["판매가"] = it }
        val selectedOptions = value(currentState.selectedEssentialOptions) + value(currentState.selectedSelectionOptions)
        // This counts selected option entries, not units. Two options with quantities 3 and 1
        // report 2.
        event.params["수량"] = selectedOptions.size
        val optionLabels = selectedOptions
            .mapIndexed { index, option -> EventParam.Option.Item(index, option.toString()) }

        for (label in optionLabels) {
            m0_2.n(event, label)
        }

        event.publish()
    }

    fun hasValidSelection(): Boolean {
        // Without product data the selection is never valid.
        value(currentState.productData) ?: return false
        val optionType = when (val productState = currentState.productData) {
            null -> null
            else -> value(productState)?.mOptionType
        } ?: "N"

        var valid: Boolean

        // 옵션 타입 코드가 3이면 모든 필수 옵션이 선택된 옵션에 포함되어야 한다
        if (optionTypeCode(optionType) == 3) {
            valid = true
            val essentialModels = value(currentState.essentialOptionModels)
            val selectedItems = value(currentState.selectedEssentialOptions)
            val selectedCodes = selectedItems
                .flatMap { it.options }
                .map { it.code }

            for (model in essentialModels) {
                if (model.code !in selectedCodes) {
                    valid = false
                }
            }
        } else {
            valid = value(currentState.selectedEssentialOptions).isNotEmpty()
        }
        return valid
    }

    private fun buildCartBody(): CartBodyList {
        val selectedOptions = value(currentState.selectedEssentialOptions) + value(currentState.selectedSelectionOptions)

        // 장바구니 추가 Body 생성 (등록 아이템수 만큼 cart생성)
        val cartBody = CartBodyList()
        // Without product data the returned body has no carts.
        value(currentState.productData)?.let { data ->
            selectedOptions.forEachIndexed { _, c ->
                val qty = value(currentState.selectedOptionQtyMap)[c] ?: return@forEachIndexed
                cartBody.carts.add(
                    CartBodyList.CartItem(c.id, data.mName, qty, data.mProductNo)
                )
            }
        }

        return cartBody
    }
}
