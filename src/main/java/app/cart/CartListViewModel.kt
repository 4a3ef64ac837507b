/*
 * Backs the cart screen: it loads the member's cart, works out the order totals, selection counts
 * and coupon suggestions, and publishes them through LiveData fields. fetchCartMember restores the
 * saved tick state into the fetched lines, stores the result in cart and calls updateCartState.
 * updateCartState clears every derived field, rebuilds it from cart, calls findBestCoupon, and
 * publishes the sellers to cartList last. Deleting lines triggers a fresh cart count and member
 * metadata, and coupon state is cleared through resetCouponSelection before each recount. cart
 * must be set before updateCartState runs; with a null cart it publishes a null list and leaves
 * the other fields as they were.
 */
package app.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.MemberApi
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.ProductListData
import app.model.response.CartResponse as CartDeleteData
import app.model.response.CartListData
import app.model.response.CartResponse
import app.model.response.CouponListData
import app.model.response.OrdersCouponsData
import app.model.response.UserMetaData
import app.search.ProductQuery
import app.tracking.ActionLog
import app.tracking.LogEvent
import analytics2.TrackingEvent
import app.tracking.toCategories
import app.tracking.toProductIds
import app.tracking.toQuantities
import app.tracking.toTitles
import app.tracking.toUrls
import app.mvi.BaseViewModel as BaseMviViewModel
import app.common.ui.ValueHolder
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CartListViewModel(
    internal val cartRepository: OrderApi,
    private val userRepository: CouponApi,
    internal val metaRepository: MemberApi
) : BaseMviViewModel() {

    /**
     * Holds a tag naming the request that last reported through this field; a successful delete
     * sets it to "deleteCartSelected".
     */
    internal val _errorState = MutableLiveData<String>()

    /**
     * Pairs the name of the last completed action with the line it touched; deletes carry no line,
     * and initialData resets it to (null, null).
     */
    val lastActionState = MutableLiveData<Pair<String?, CartListData.CartListDataBean.CartSellerBean.CartItem?>>()

    /**
     * Set both from the cart/count response and from the count returned by a delete.
     */
    val deletedCountState = MutableLiveData<Int>()

    val cartList = MutableLiveData<List<CartListData.CartListDataBean.CartSellerBean>>()

    val bannerListState = MutableLiveData<List<ProductListData.CouponProduct>?>()

    private val _selectedCountForUi = MutableLiveData<ValueHolder<Int>>()

    /**
     * Refers to the same LiveData object as _selectedCountForUi.
     */
    private val _selectedCount = _selectedCountForUi

    val couponState = MutableLiveData<Pair<OrdersCouponsData.DataBean?, Boolean>>()

    val isExpand = MutableLiveData<Boolean>()

    val message = MutableLiveData<String>()

    var cart: CartListData.Data? = null

    val isAppliedCoupon = MutableLiveData<Boolean>()

    /** The coupon-applied flag under the name the coupon request sets it by. */
    val isLoggedInState get() = isAppliedCoupon

    /**
     * initialData sets it back to true.
     */
    var firstLoad = true

    /**
     * Never reset by initialData, so the changed-product message appears at most once for this
     * view model.
     */
    var warningShown = false

    /**
     * Counts every ticked line, including lines that cannot be bought; selectedItemCount counts
     * only ticked on-sale lines.
     */
    var selectedCount: Int = 0

    var selectedItemCount: Int = 0


    val selectedItemList = arrayListOf<CartListData.CartListDataBean.CartSellerBean.CartItem>()

    /** The on-sale lines the member has ticked: what the cart orders, deletes and finds coupons for. */
    val selectedItems get() = ArrayList(selectedItemList.filter { it.isChecked })
    /**
     * Same as selectedItems; each read builds a new list.
     */
    val itemSelected get() = selectedItems
    /** The on-sale lines, ticked or not: the select-all row's total and the cart's product count. */
    val itemSelectedCount get() = selectedItemList.size

    /**
     * Lines left out of the totals: unavailable ones, plus unticked lines whose group partner is
     * unavailable.
     */
    val unselectedItems = arrayListOf<CartListData.CartListDataBean.CartSellerBean.CartItem>()

    /**
     * Per-coupon price keyed by couponId; a coupon with no entry is treated as 0.0 by
     * updateCartState and findBestCoupon.
     */
    private val updatedCouponPriceList = HashMap<String, Double>()

    /**
     * Snapshot of the sellers taken by the last updateCartState; delete tracking looks products up
     * here.
     */
    private var products: List<CartListData.CartListDataBean.CartSellerBean>? = null

    /**
     * Zeroed by resetCouponSelection, which updateCartState runs before summing.
     */
    var couponDiscount: Double = 0.0

    var allSelectedFlag = true

    var quantityOkFlag = true

    var productPriceSum = 0.0

    var discountedTotal = 0.0

    var payableAmount = 0.0

    var totalPrice = 0.0

    var shippingFee = 0.0

    var hasMemberCoupon = false

    /**
     * True only with a ticked on-sale line, a positive member coupon count and a coupon that could
     * apply.
     */
    var canCheckout = false

    /**
     * Loads the cart count (cart/count); a success sets deletedCountState.
     */
    fun reloadCart() {
        viewModelScope.launch {
            // The request runs in its own coroutine, so callers such as deleteCartSelected do not
            // wait for it.
            systemError(cartRepository.fetchCancelledOrders()).collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> (result.data as? CartResponse)?.let { deletedCountState.value = it.data.count }
                    is ApiResult.Error -> setErrorState(result, "reloadCart")
                    else -> Unit
                }
            }
        }
    }

    /**
     * hasContent is true after a fetch and false from initialData; it decides whether the warning
     * can show and whether isAppliedCoupon is cleared.
     */
    fun updateCartState(hasContent: Boolean) {
        products = cart?.cartList?.sellers

        var productList: List<CartListData.CartListDataBean.CartSellerBean>? = null
        if (!products.isNullOrEmpty()) {
            // The warning needs a coupon marked as applied, a cart with content and no earlier
            // warning.
            if (isAppliedCoupon.value == true && !warningShown && hasContent) {
                message.value = "상품 정보가 달라졌어요."
                warningShown = true
            }

            // This zeroes couponDiscount, so by the summing step discountedTotal equals
            // productPriceSum.
            resetCouponSelection(hasContent)

            productList = products ?: emptyList()
            selectedItemList.clear()
            unselectedItems.clear()
            payableAmount = 0.0
            totalPrice = 0.0
            productPriceSum = 0.0
            shippingFee = 0.0
            selectedCount = 0
            allSelectedFlag = true
            quantityOkFlag = true
            hasMemberCoupon = false

            var stopped = 0
            var hasProductCoupon = false

            // Each line falls into exactly one branch: unavailable, grouped with an unavailable
            // line, on sale (counted), or otherwise ticked (spoils select-all).
            for (cartProduct in productList) {
                for (product in cartProduct.products()) {
                    val saleStatus = product.saleStatus()
                    if (saleStatus == 3 || product.isExcluded || product.isHidden) {
                        unselectedItems.add(product)
                        if (product.isChecked) stopped++
                    } else if (!product.isChecked && cartProduct.groupProducts.find { it.groupCode == (product.groupCode ?: "") }
                            ?.let { it.saleStatus() == 3 || it.isExcluded || it.isHidden } == true) {
                        // 같은 그룹의 상품이 구매 불가면 함께 제외
                        unselectedItems.add(product)
                    } else if (saleStatus == 1) {
                        // Example: discount 1000, quantity 2 adds 2000; price 10000, option 0,
                        // quantity 2 adds 20000 to totalPrice.
                        productPriceSum += product.discount * product.quantity()!!
                        totalPrice += (product.price() + product.optionPrice()) * product.quantity()!!
                        selectedItemList.add(product)
                        // Stays true only while every on-sale line meets its minimum quantity and
                        // passes isQuantityInvalid.
                        quantityOkFlag = quantityOkFlag && product.quantity()!! >= product.minQuantity && !product.isQuantityInvalid()
                        hasProductCoupon = hasProductCoupon || product.coupons.isNotEmpty()
                    } else if (product.isChecked) {
                        allSelectedFlag = false
                    }
                    if (product.isChecked) selectedCount++
                }
                // Every seller's fee is added, whatever is ticked; a null or non-numeric fee adds
                // 0.
                shippingFee += cartProduct.shippingFee?.toDoubleOrNull() ?: 0.0
            }

            discountedTotal = productPriceSum + couponDiscount
            // Continuing the example with a fee of "3000": 20000 − 2000 + 3000 = 21000.
            payableAmount = totalPrice - discountedTotal + shippingFee
            // Select-all is false when every ticked line is an unavailable one; for example, 2
            // ticked lines that are both excluded give 2 == 2. It is also false when nothing is
            // ticked, since 0 == 0.
            allSelectedFlag = allSelectedFlag && selectedCount != stopped

            selectedItemCount = 0
            for (item in selectedItemList) if (item.isChecked) selectedItemCount++

            hasMemberCoupon = trackerService.storage.prefs.getInt("member_coupon_count", -1) > 0

            var couponUsable = false
            cart?.let {
                // Writes each coupon's applicablePrice as a side effect. A coupon counts as usable
                // when its non-zero price reaches minOrderPrice.
                couponUsable = it.coupons.filter { coupon ->
                    val price = updatedCouponPriceList[coupon.couponId] ?: 0.0
                    coupon.applicablePrice = price
                    coupon.minOrderPrice <= price && price != 0.0
                }.isNotEmpty()
            }

            canCheckout = selectedItemCount != 0 && hasMemberCoupon && (hasProductCoupon || couponUsable)


            // 마지막에 한 번만 업데이트
            _selectedCountForUi.value = ValueHolder<Int>(selectedCount).apply {
                // Keeps the previous holder's flag so that publishing a new count does not reset
                // it.
                flag = _selectedCountForUi.value?.flag ?: false
            }

            // The suggestion returned here is not stored; the call refreshes each coupon's
            // applicablePrice.
            findBestCoupon()
        }
        // 마지막에 리스트 업데이트
        cartList.value = productList
    }


    /**
     * selectedFlag picks bulk deletion of the ticked lines over deleting a single line, which
     * changes the tracking event and the action log.
     */
    fun deleteCartSelected(list: List<CartListData.CartListDataBean.CartSellerBean.CartItem>, selectedFlag: Boolean) {
        val query = ProductQuery()
        viewModelScope.launch {
            systemError(loading(cartRepository.fetchOrderSummary(list, false, query.params)))
                .collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {

                        if (selectedFlag) {
                            val event = TrackingEvent.ClickEvent.CartEvent.CartDeleteEvent
                            // Payload comes from selectedItemList, so unticked on-sale lines are
                            // included too.
                            m0_2.n(event, selectedItemList.toProductIds())
                            m0_2.n(event, selectedItemList.toTitles())
                            m0_2.n(event, selectedItemList.toCategories())
                            m0_2.n(event, selectedItemList.toUrls())
                            m0_2.n(event, selectedItemList.toQuantities())
                            event.send()
                        } else {
                            // The single-delete path takes its product id from the first element
                            // of list.
                            val selectedItem = list.first()
                            products?.forEachIndexed { _, seller ->
                                for (p in seller.products()) {
                                    if (p.productId != selectedItem.productId) continue
                                    val event =
                                        TrackingEvent.ClickEvent.CartEvent.CartSelectDeleteEvent
                                    val productName = p.productName
                                    if (productName != null) {
                                        event.payload.put("상품명", productName)
                                    }
                                    val productNumber = p.productId
                                    if (productNumber != null) {
                                        event.payload.put("상품번호", productNumber)
                                    }
                                    val store = seller.brandStore
                                    if (store != null) {
                                        val storeName = store.name
                                        if (storeName != null) {
                                            event.payload.put("브랜드스토어명", storeName)
                                        }
                                        val storeNumber = store.id
                                        if (storeNumber != null) {
                                            event.payload.put("브랜드스토어번호", storeNumber)
                                        }
                                    }
                                    val sellerType = seller.seller?.type
                                    if (sellerType != null) {
                                        event.payload.put("브랜드스토어유형", sellerType)
                                    }
                                    event.send()
                                    // Leaves only the current seller's loop; any later seller
                                    // holding the same product id sends its own event.
                                    break
                                }
                            }
                        }
                        val response = result.data as CartDeleteData?
                        val deletedCount = response?.data?.count ?: 0

                        // reloadCart and fetchUsersSelfMeta run in their own coroutines, so their
                        // results arrive after the synchronous steps below and may set
                        // deletedCountState again.
                        reloadCart()
                        fetchUsersSelfMeta()
                        deletedCountState.value = deletedCount
                        trackerService.trackCartDeletion(list.size)
                        _errorState.value = "deleteCartSelected"
                        lastActionState.value = Pair("deleteCartSelected", null)
                        ActionLog.ListAction(
                            list,
                            if (selectedFlag) LogEvent.CartSelectedDelete else LogEvent.CartProductDelete
                        )
                            .build()
                            .send()

                    }
                    is ApiResult.Error -> setErrorState(result, "deleteCartSelected")
                    else -> Unit
                }
            }
        }
    }


    /**
     * Returns null without suggesting anything when the coupon already chosen in couponState uses
     * a "RATE" discount. The return inside the lambdas leaves the whole function.
     */
    fun findBestCoupon(): CouponListData.Coupon? {
        val myCart = cart ?: return null
        val currentCoupon = couponState.value?.first
        currentCoupon?.let { coupon ->
            when (coupon.maxDiscountCouponType) {
                "cart" -> {
                    coupon.cartCoupons?.let { cartCoupon ->
                        when (myCart.coupons.find { it.couponId == cartCoupon.id }?.discount?.type) {
                            "RATE" -> return null
                            else -> Unit
                        }
                    }
                }
                "product" -> {
                    // Only product coupons whose product is among the on-sale lines are checked.
                    coupon.productCoupons.forEach { data ->
                        selectedItemList.find { it.productId == data.productId }?.coupons
                            ?.find { it.couponId == data.couponId }?.discount?.type
                            ?.let { type ->
                                when (type) {
                                    "RATE" -> return null
                                    else -> Unit
                                }
                            }
                    }
                }
            }
        }
        val couponList = arrayListOf<CouponListData.Coupon>()
        myCart.coupons.forEach {
            it.applicablePrice = updatedCouponPriceList[it.couponId] ?: 0.0
            // Skips coupon types 7 and 6. Once a discount is applied, a coupon is kept only if it
            // would give more.
            val filterFirst = it.couponType() !in arrayOf(7, 6) && (couponDiscount == 0.0 || it.discountAmount() > couponDiscount)
            // 최소 주문 금액에 10000 미만으로 못 미치는 쿠폰만 추천
            val filterSecond = it.applicablePrice.let { price ->
                it.minOrderPrice - price < 10000.0 && price < it.minOrderPrice
            }
            if (filterFirst && filterSecond) {
                couponList.add(it)
            }
        }
        // Ordered by lowest minimum order, then largest discount, then largest limitMaxPrice, then
        // ascending endAt.
        val bestCoupon = couponList.sortedWith(
            compareBy<CouponListData.Coupon>(
                { it.minOrderPrice },
                { -it.discountAmount() },
                { -it.limitMaxPrice },
                { it.endAt }
            )
        ).firstOrNull()
        return bestCoupon
    }

    /**
     * loading selects the dialogLoading wrapper instead of the plain loading wrapper.
     */
    fun fetchCartMember(loading: Boolean) {
        viewModelScope.launch {
            val flow = cartRepository.fetchTrackingInfo(ProductQuery().params)
            systemError(
                if (loading) dialogLoading(flow) else this@CartListViewModel.loading(flow)
            ).collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        val cartResponse = result.data as CartListData
                        enableMoreToLoad(false)
                        val prefs = dataManager.cartPreferences()
                        val cartListData = cartResponse.data
                        val sharedPreferences = prefs.sharedPreferences
                        // Ids saved under "cart_selected" before this fetch; both keys are cleared
                        // at once so that a later fetch does not reapply them.
                        val selectedIds =
                            sharedPreferences.getStringSet("cart_selected", HashSet<String>())!!

                        sharedPreferences.edit().putStringSet("cart_selected", null).commit()
                        sharedPreferences.edit().putStringSet("selected_products_from_cart", null).commit()

                        val items = arrayListOf<CartListData.CartListDataBean.CartSellerBean.CartItem>()
                        cartListData.cartList.sellers.forEach { item ->
                            items.addAll(item.products())
                        }
                        // Lines named in the saved set are unticked, and every line's state is
                        // written back through saveSelection.
                        items.forEach { item ->
                            if (selectedIds.contains(item.productId)) {
                                item.setSelected(false)
                            }
                            prefs.saveSelection(item.productId ?: "", item.isSelected)
                            val productId = item.productId ?: ""
                            when (item.saleStatus()) {
                                1 -> {
                                    val selected = item.isSelected
                                    // Copies the stored set because the set returned by
                                    // SharedPreferences must not be modified in place.
                                    val selectedPrefs = HashSet(
                                        sharedPreferences.getStringSet(
                                            "selected_products_from_cart",
                                            HashSet<String>()
                                        )
                                    )
                                    if (selected && !selectedPrefs.contains(productId)) {
                                        selectedPrefs.add(productId)
                                    } else {
                                        // Nothing to change for this line, so the write is
                                        // skipped; return@forEach moves on to the next line only.
                                        if (selected || !selectedPrefs.contains(productId)) return@forEach
                                        selectedPrefs.remove(productId)
                                    }
                                    sharedPreferences.edit()
                                        .putStringSet("selected_products_from_cart", selectedPrefs)
                                        .commit()
                                }
                            }
                        }
                        if (items.isEmpty()) {
                            // An empty cart starts RankingProductFetch in a separate coroutine.
                            viewModelScope.launch { RankingProductFetch() }
                        }
                        cart = cartListData
                        updateCartState(true)
                    }

                    is ApiResult.Error -> {
                        setErrorState(result, "getCartMember")
                        // After an error the totals are rebuilt from whatever cart was stored
                        // before.
                        updateCartState(true)
                    }

                    else -> Unit
                }
            }
        }
    }


    fun fetchUsersSelfMeta() {
        viewModelScope.launch {
            systemError(userRepository.fetchUsersSelfMeta()).collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // A payload that is not UserMetaData is passed on as null.
                        trackerService.updateCartTotal(result.data as UserMetaData?)
                    }
                    is ApiResult.Error -> setErrorState(result, "getUsersSelfMeta")
                    else -> Unit
                }
            }
        }
    }



    fun resetCouponSelection(hasContent: Boolean) {
        // Takes the coupon back out of the totals: with discount 2000 and coupon 500,
        // discountedTotal drops from 2500 to 2000 and payableAmount rises by 500.
        discountedTotal -= couponDiscount
        payableAmount += couponDiscount
        couponDiscount = 0.0
        couponState.value = Pair(null, false)
        findBestCoupon()
        // A refresh with content keeps isAppliedCoupon, which updateCartState reads to decide on
        // the warning.
        if (!hasContent) {
            isAppliedCoupon.value = false
        }
    }
    /** The cart's stores as last shown. */
    val cartSellerList: List<CartListData.CartListDataBean.CartSellerBean>? get() = cartList.value

    /** Applies the best coupons to the selected lines (the bottom sheet's "적용하기"). */
    fun getOrdersCoupons(retry: Boolean = false) {
        // Wrapped in a launch because OrdersCouponsFetch suspends.
        viewModelScope.launch { OrdersCouponsFetch(retry) }
    }

    /** Changes a line's quantity on the server, then in the list. */
    suspend fun updateProductCount(count: Int, item: CartListData.CartListDataBean.CartSellerBean.CartItem) = PutCartCountFetch(count, item)

    /** The total bar opens (true) or closes the sheet. */
    fun setBottomSheetExpand(expand: Boolean) = setEmptyState(expand)

    /**
     * Despite the name, only isExpand is set; setBottomSheetExpand routes through here.
     */
    fun setEmptyState(isEmpty: Boolean) {
        isExpand.value = isEmpty
    }

    /**
     * cart is cleared before updateCartState(false), so that call publishes a null cartList and
     * skips the recount.
     */
    override fun initialData() {
        cart = null
        bannerListState.value = null
        _errorState.value = null
        isAppliedCoupon.value = null
        firstLoad = true
        lastActionState.value = Pair(null, null)
        setEmptyState(false)
        updateCartState(false)

    }

    /**
     * Both requests start their own coroutines, so the count and the cart load finish in no fixed
     * order.
     */
    override fun loadData() {
        reloadCart()
        fetchCartMember(false)
    }
}
