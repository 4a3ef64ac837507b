/*
 * Shows the shopping cart as an Epoxy list with a draggable purchase bottom sheet, and turns taps
 * on select-all, delete, info and order controls into view-model calls, dialogs or navigation to
 * the payment screen. Views come from CartListBinder, and initAfterBinding wires the two recycler
 * views, the sheet callback and the click handlers. initDataBinding then observes the view model's
 * LiveData to rebuild both controllers and refresh labels, enabled states and the sheet's look.
 * The view model's isExpand value is the shared state linking the sheet drag callbacks, the dim
 * overlay, the back button and the bottom controller. Each cart emission also sends analytics
 * through printTracker.
 */
package com.zenvarel.app.page.cart_frag

import app.dialog.twobutton.TwoButtonDialogFragment
import analytics.CartPageTracker
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.NavigationAction
import core.base.setAppBarLayout
import app.base.setIbScrollTop
import app.base.setRecyclerView
import app.bridge2.ActivityPageNavigator
import app.bridge2.ActivityStackNavigator
import app.bridge2.AnalyticsTracker
import app.bridge2.WebViewCallback as CouponPurchaseCallback
import app.bridge2.FragmentNavigator
import app.bridge2.WebViewCallback as PriceDetailCallback
import app.bridge2.AnalyticsTracker as PriceDetailNavigator
import app.bridge2.ProductNavigator
import callback.ProductOptionNavigator
import app.cart.IgnoreBundleLambda
import app.cart.CartListViewModel
import app.cart.CartScrollListener
import app.cart.ConsumerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.cart.IgnoreAnonymousBundleLambda
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import com.braze.models.outgoing.BrazeProperties
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvarel.R
import com.zenvarel.app.page.order_frag.compose.OrderPaymentFragment
import com.zenvarel.app.view.ScrollRecyclerView
import com.zenvarel.databinding.ActivityCartListBinding
import com.zenvarel.databinding.IncludeRecyclerViewBinding
import app.extension.collectClicksIn
import app.snackbar.showFragmentMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.ConfirmDialogFragment
import app.dialog.InfoDialogFragment
import app.tracking.PageInfo
import app.tracking.PageInfo as PageType
import tracking.CartEventProperties
import tracking.TrackEvent
import tracking.UserEvent
import java.util.concurrent.TimeUnit

/**
 * The base class is given the layout resource, this page's tracker type, the binder and the view
 * model, and it drives initAfterBinding, initDataBinding, printTracker and backPressedCallback.
 */
class CartListFragment : BaseFragment<ActivityCartListBinding, CartListViewModel>(R.layout.activity_cart_list) {
    override val pageTrackerType: PageInfo get() = PageInfo.Cart
    /**
     * Binding is done by the hand-written CartListBinder object below, which fails with a named
     * missing view rather than returning null.
     */
    override val bind: (View) -> ActivityCartListBinding = CartListBinder

    override val viewModel: CartListViewModel by viewModel()

    /**
     * Stays null until initAfterBinding attaches it to bottomSheetPurchase, so reads elsewhere go
     * through safe calls.
     */
    var bottomSheet: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Created lazily on first use in initAfterBinding. By then the helper fields declared further
     * down are already initialized, even though they come later in source order.
     */
    private val listController by lazy {
        // The controller gets the same selectionHelper and priceHelper instances that
        // bottomController gets, because both read the shared Lazy values.
        CartListController(
            viewModel, activityViewModel,
            ProductNavigator(this),
            ProductOptionNavigator(this, null, CartDataModelResultHandler(this)),
            selectionHelper.value,
            priceHelper.value,
            ActivityStackNavigator(this),
            ActivityPageNavigator(this),
            this
        ).apply {
            // Inside apply, this is the new controller, so baseController is set to this same
            // instance.
            baseController = this
        }
    }

    /** The list's controller, for the dialogs that change one of its rows. */
    val recyclerController get() = listController

    /**
     * Builds the models for the bottom purchase sheet. Its isExpand flag is pushed from the
     * isExpand observer and read by the back-press callback.
     */
    private val bottomController by lazy {
        CartBottomController(
            viewModel,
            priceHelper.value,
            selectionHelper.value,
            stockHelper.value
        )
    }

    /**
     * The three helpers are Lazy so that both controllers share one instance of each, created on
     * first access with this fragment.
     */
    private val selectionHelper: Lazy<CouponPurchaseCallback> = lazy { AnalyticsTracker(this) }
    private val priceHelper: Lazy<PriceDetailCallback> = lazy { PriceDetailNavigator(this) }
    private val stockHelper = lazy { FragmentNavigator(this) }

    /**
     * This runs after binding and before the observers in initDataBinding are attached, so the
     * click handlers here read whatever the view model holds at click time.
     */
    override fun initAfterBinding() {
        binding.apply {
            setAppBarLayout(this.appBar)
            setIbScrollTop(null)
            includeRecyclerView.recyclerView.apply {
                // The grid takes its column count from listController.spanSize, and per-row widths
                // come from the adapter's spanSizeLookup, so full-width rows and grid rows can
                // mix.
                this.layoutManager =
                    GridLayoutManager(context, listController.spanSize).apply {
                        spanSizeLookup = listController.adapter.spanSizeLookup
                    }
                this.adapter = listController.adapter
                setRecyclerView(this)
                // The scroll listener gets both the fragment and the binding so it can react to
                // list scrolling. The visibility tracker lets Epoxy models receive visibility
                // callbacks.
                setOnScrollChangeListener(CartScrollListener(this@CartListFragment, binding))
                EpoxyVisibilityTracker().attach(this)
            }
            // This is the bottom sheet's own recycler view, a single vertical column fed by
            // bottomController.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = bottomController.adapter
            }

            // BottomSheetBehavior 초기화 및 콜백 등록
            bottomSheet = BottomSheetBehavior.from(bottomSheetPurchase)
            // The sheet callback turns physical sheet movement into view-model state, so the
            // isExpand observer and the back button stay in step with a drag by hand.
            bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from 0 when collapsed up to 1 when expanded. For example,
                    // at 0.5 the dim is visible at half opacity, and at exactly 0 it is hidden.
                    viewDim.visibility = if (slideOffset == 0f) View.GONE else View.VISIBLE
                    viewDim.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING,
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // The guards call setEmptyState only when isExpand does not already
                            // hold the target value. A null isExpand counts as not matching in
                            // both branches.
                            if (viewModel.isExpand.value != true) {
                                viewModel.setEmptyState(true)
                            }
                        }
                        // Collapsing hides the dim explicitly as well, in case the last onSlide
                        // offset was not exactly 0.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            viewDim.visibility = View.GONE
                            if (viewModel.isExpand.value != false) {
                                viewModel.setEmptyState(false)
                            }
                        }
                    }
                }
            })

            // When the view model already holds a cart, for example because the view was
            // recreated, the page refreshes and starts with the sheet collapsed and no dim.
            viewModel.cart?.let {
                onRefresh()
                viewModel.setEmptyState(false)
                viewDim.visibility = View.GONE
            }

            // Tapping the dim overlay collapses the sheet through the same setEmptyState(false)
            // path used by the back button.
            viewDim.collectClicksIn(viewLifecycleOwner.lifecycleScope) { viewModel.setEmptyState(false) }

            tvSelectAll.collectClicksIn(viewLifecycleOwner.lifecycleScope) {

                // The new value is the opposite of the button's current selected state. So if the
                // button shows all-selected, one tap clears every product, and otherwise one tap
                // selects every product.
                val select = !tvSelectAll.isSelected
                // Products are flagged in place inside each cart group, and updateCartState(false)
                // is then called to recompute from those flags. A null list does nothing.
                val list = viewModel.cartList.value
                if (list != null) {
                    list!!.forEach { generalCartItem ->
                        generalCartItem.products.forEach {
                            it.selected = select
                        }
                    }
                    viewModel.updateCartState(false)
                }
            }

            // Confirmation of the selected-item delete is handled by CartItemsRefreshHandler. The
            // matching list refresh happens in the lastActionState observer.
            tvDeleteSelected.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                TwoButtonDialogFragment.show(
                    this@CartListFragment,
                    TwoButtonDialogFragment.DataModel(null, "선택한 상품을 삭제하시겠습니까?", null, "확인", "취소"),
                    CartItemsRefreshHandler(this@CartListFragment)
                )
            }

            // The sold-out delete uses the same two-button dialog, with CartSubmitHandler
            // receiving the result.
            tvDeleteSoldOut.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                TwoButtonDialogFragment.show(
                    this@CartListFragment,
                    TwoButtonDialogFragment.DataModel(null, "품절 상품을 모두 삭제하시겠습니까?", null, "확인", "취소"),
                    CartSubmitHandler(this@CartListFragment)
                )
            }

            // Explains the 200-item viewing limit. The icon is shown only when deletedCountState
            // reaches 180, as set in initDataBinding.
            ivProductCountInfo.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                val dataModel = InfoDialogFragment.DataModel(
                    "장바구니 상품",
                    "최근에 담은 상품 200개까지만 볼 수 있어요.\n(상품은 계속 담을 수 있어요.)",
                    true
                )
                // The same key goes into the dialog's arguments, serves as its fragment tag, and
                // is passed to m0_2.W with parentFragmentManager, so the dialog and the
                // registration share one key on one manager.
                val requestKey = m0_2.V(this@CartListFragment)
                val dialog = InfoDialogFragment()
                dialog.arguments = Bundle().apply {
                    putString("requestKey", requestKey)
                    putParcelable("dataModel", dataModel)
                }
                val fragmentManager = parentFragmentManager
                dialog.show(fragmentManager, requestKey)
                m0_2.W(fragmentManager, requestKey, this@CartListFragment, IgnoreAnonymousBundleLambda)
            }

            // 주문하기 버튼 클릭
            tvOrder.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                // The checks run in order: quantityOkFlag, then a non-empty selection, then the
                // main-option rule, and only then the coupon prompt or navigation. Each failure
                // shows its own message dialog.
                if (viewModel.quantityOkFlag) {
                    val list = viewModel.itemSelected
                    if (list.isNotEmpty()) {
                        // 선택옵션 상품은 같은 상품의 본 옵션이 함께 선택된 경우에만 구매 가능
                        val hasMainOption = list.all { product ->
                            product.isMainOption || list.any { it.name == product.name && it.isMainOption }
                        }
                        // hasMainOption is true when every selected product is a main option or
                        // shares its name with a selected main option. For example, A (main) plus
                        // A (add-on) passes, while B (add-on) alone fails.
                        if (hasMainOption) {
                            // The coupon prompt appears only when canCheckout holds and no coupon
                            // discount is applied, meaning couponDiscount is exactly 0.0.
                            // Otherwise the order goes straight to payment.
                            if (viewModel.canCheckout && viewModel.couponDiscount == 0.0) {
                                val dataModel = ConfirmDialogFragment.DataModel(
                                    "할인 받을 수 있는 쿠폰이 있어요.\n바로 적용하고 구매할까요?",
                                    "적용하고 구매",
                                    "그냥 구매",
                                    false
                                )
                                // CartPaymentHandler receives the result of the prompt together
                                // with the selected list captured here. Its dialog is registered
                                // the same way as the info dialog above.
                                val listener = CartPaymentHandler(this@CartListFragment, list)
                                val requestKey = m0_2.V(this@CartListFragment)
                                val dialog = ConfirmDialogFragment()
                                dialog.arguments = Bundle().apply {
                                    putString("requestKey", requestKey)
                                    putParcelable("dataModel", dataModel)
                                }
                                val fragmentManager = parentFragmentManager
                                dialog.show(fragmentManager, requestKey)
                                m0_2.W(fragmentManager, requestKey, this@CartListFragment, listener)
                            } else {
                                // The coupon-applied flag passed to payment falls back to false
                                // when isAppliedCoupon has no value yet.
                                pushFragment(
                                    OrderPaymentFragment.Navigator.buildCartNavigation(
                                        list,
                                        viewModel.isAppliedCoupon.value ?: false
                                    )
                                )
                            }
                        } else {
                            showMessage("선택옵션 상품만 구매할 수 없습니다.")
                        }
                    } else {
                        showMessage("주문하실 상품을 선택해주세요.")
                    }
                } else {
                    showMessage("구매할 수 없는 상품이 포함되어 있습니다.")
                }
            }
        }
    }

    /**
     * Each observer below is bound to the fragment itself rather than viewLifecycleOwner, and
     * reacts to one view-model stream.
     */
    override fun initDataBinding() {
        viewModel.apply {
            // The list controller gets the raw cart groups first, so both controllers rebuild from
            // the same emission.
            cartList.observe(this@CartListFragment) { list ->
                listController.allSellerBean = list
                bottomController.requestModelBuild()
                binding.let {
                    // The back icon is re-bound on every emission and always routes through
                    // backPressedCallback, so it collapses an expanded sheet before leaving the
                    // page.
                    it.ivBack.setOnClickListener { backPressedCallback.handleOnBackPressed() }
                    // A null list hides the order button, the selection bar and the purchase sheet
                    // together.
                    val isNonEmpty = list != null
                    it.tvOrder.isVisible = isNonEmpty
                    it.clSelect.isVisible = isNonEmpty
                    it.bottomSheetPurchase.isVisible = isNonEmpty

                    if (isNonEmpty) {
                        // The label shows selectedCount over itemSelectedCount. For example, 3 and
                        // 5 give the select-all text with (3/5), and the order button then shows 3
                        // items.
                        val selectedCount = this.selectedCount
                        val selectedAll = this.allSelectedFlag

                        it.tvSelectAll.isSelected = selectedAll
                        it.tvSelectAll.text =
                            "전체선택 (${selectedCount}/${itemSelectedCount})"
                        // Deleting selected items is enabled only when something is selected.
                        // Deleting sold-out items is enabled only when unselectedItems is
                        // non-empty.
                        it.tvDeleteSelected.isEnabled = selectedCount != 0
                        it.tvDeleteSoldOut.isEnabled = !(unselectedItems.size == 0)
                        it.tvOrder.text = "총 ${selectedCount}개 주문하기"
                        bottomController.requestModelBuild()
                    }
                }

                // printTracker runs on every cart emission. Its one-time part is gated by
                // viewModel.firstLoad.
                printTracker()
            }

            // The sheet background switches between a rounded-top drawable when expanded and a
            // divider-topped drawable otherwise, with a null isExpand treated as collapsed.
            isExpand.observe(this@CartListFragment) {
                bottomController.isExpand = it
                binding.flBottomSheetBackground.background = ResourcesCompat.getDrawable(
                    resources, if (it == true) {
                        R.drawable.round_rectangle_top_radius_ffffff_16
                    } else R.drawable.rectangle_white_top_divider_lgray50_1, null
                )

                // While the user is dragging, only the flag and the background are updated. Moving
                // the sheet is skipped so the handler does not fight the drag.
                if (bottomSheet?.state == BottomSheetBehavior.STATE_DRAGGING)
                    return@observe

                // A single item is emitted on the main thread after 300 ms when expanding, or 1 ms
                // when collapsing. It is then handed to CartBottomSheetHandler along with the
                // isExpand value.
                Observable.just("delay")
                    .delay(if (it == true) 300L else 1L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(ConsumerAdapter(0) { value -> CartBottomSheetHandler(this@CartListFragment, it)(value as String) })
            }

            deletedCountState.observe(this@CartListFragment) {
                // Elvis binds tighter than the comparison, so this reads as (it ?: 0) >= 180. For
                // example, 180 shows the info icon, 179 hides it, and null is treated as 0.
                binding.ivProductCountInfo.isVisible = it ?: 0 >= 180
                // The count also goes to the activity-wide view model, with null sent as 0.
                activityViewModel.setFlowCartCount(it ?: 0)
            }

            // Only the action name in first is read. Deletes reload the cart with
            // fetchCartMember(true), and a quantity change recomputes state locally with
            // updateCartState(false).
            lastActionState.observe(this@CartListFragment) {
                val type = it.first

                when (type) {
                    "deleteCartSoldOut",
                    "deleteCartSelected" -> {
                        fetchCartMember(true)
                    }

                    "putCartCount" -> {
                        updateCartState(false)
                    }
                }

            }

            
            // Banner data is handed to the list controller's rankingProducts field.
            bannerListState.observe(this@CartListFragment) {
                listController.rankingProducts = it
            }

            // The failing request's name is in second, and the error object with message and code
            // is in first.
            errorState.observe(this@CartListFragment) { pair ->
                val type = pair?.second
                when (type) {
                    // 장바구니 목록 조회
                    "getCartMember" -> {
                        // A load failure is stored on the controller rather than shown as a
                        // dialog, leaving its display to the list models.
                        listController.errorData = pair!!.first
                    }

                    // 장바구니 주문 옵션 선택 삭제, 장바구니 주문 옵션 품절 삭제
                    "deleteCartSoldOut",
                    "deleteCartSelected" -> {
                        showMessage(pair!!.first.message)
                        // For delete failures, the message is always shown. Code "7046"
                        // additionally reloads the cart.
                        if (pair.first.code == "7046") {
                            fetchCartMember(true)
                        }
                    }

                    "putCartCount" -> {
                        showMessage(pair!!.first.message)
                    }
                }
            }

            // A coupon change rebuilds both lists, since both read price-related state.
            isAppliedCoupon.observe(this@CartListFragment) {
                listController.requestModelBuild()
                bottomController.requestModelBuild()
            }

            // Navigation to payment happens only when the pair carries a non-null first value and
            // second is true. The coupon-applied flag is then passed as true with the current
            // selection.
            couponState.observe(this@CartListFragment) {
                if (it?.first != null && it.second) {
                    pushFragment(
                        OrderPaymentFragment.Navigator.buildCartNavigation(
                            viewModel.itemSelected,
                            true
                        )
                    )
                }
            }
        }

        // The activity's cart count is a flow. It is converted to LiveData here so the list
        // rebuilds under this fragment's lifecycle.
        activityViewModel.cartCountState.asLiveData().observe(this) {
            listController.requestModelBuild()
        }

        // Null messages are ignored, and non-null ones go to the fragment snackbar helper.
        viewModel.message.observe(this) {
            if (it != null) {
                showFragmentMessage(it!!)
            }
        }
    }

    override fun initStartView() {}

    /**
     * Rebuilds the list models whenever the base class signals a resume.
     */
    override fun onResumeRequestModelBuild() { listController.requestModelBuild() }

    /**
     * Returns false for this page.
     */
    override fun visibilityGNB(): Boolean = false

    /**
     * Wraps any message in the two-button dialog with only a confirm label set. The message may be
     * null.
     */
    private fun showMessage(message: String?) {
        TwoButtonDialogFragment.show(
            this,
            TwoButtonDialogFragment.DataModel(contentText = message, confirmText = "확인"),
            IgnoreBundleLambda
        )
    }

    /**
     * Has two parts. The first is a one-time page-visit report that runs only while firstLoad is
     * true and a cart exists. The second is a ViewCart event that is sent on every call.
     */
    override fun printTracker() {
        // firstLoad is cleared inside let, so if cart is still null the visit report waits for a
        // later call.
        if (viewModel.firstLoad) {
            viewModel.cart?.let {
                viewModel.firstLoad = false
                // One tracker collects parallel per-product lists across every product of every
                // seller. Missing names, ids and vendor item ids are stored as empty strings.
                val tracker = CartPageTracker(PageType.Cart)
                it.cartList.sellers.flatMap { seller ->
                    seller.products()
                }.forEach { product ->
                    tracker.productName.add(product.name ?: "")
                    tracker.productIdx.add(product.productIdx ?: "")
                    tracker.addVendorItemId(product.vendorItemId ?: "")
                    // 상품개수
                    CartPageTracker.addValue(tracker.orderCount, product.count!!)
                    //주문금액
                    val price = (product.price + product.optionPrice).toInt()
                    // The unit price is price plus optionPrice, truncated to Int. For example,
                    // 10000 + 2500.9 gives 12500, and a count of 3 then adds 37500 to
                    // totalProductValue.
                    CartPageTracker.addValue(tracker.orderPrice, price)
                    //상품 총 주문 금액
                    CartPageTracker.addValue(tracker.totalProductValue, product.count!! * price)
                }
                // The total arrives as a string and is parsed to Double, then truncated. For
                // example, "12500.7" gives 12500, and a missing or unparsable value gives 0.
                tracker.totalOrderPrice = it.priceInfo?.totalPrice?.toDoubleOrNull()?.toInt() ?: 0
                tracker.send()

                // The Braze visit event carries the payable amount, the selected item count and
                // the session id, plus one property sent as an empty string.
                val properties = BrazeProperties()
                properties.addProperty("장바구니 금액", viewModel.payableAmount)
                properties.addProperty("장바구니상품수", viewModel.itemSelectedCount)
                properties.addProperty("자체세션아이디", trackerService.userInfo.sessionId)
                properties.addProperty("비즈엠상품썸네일url", "")
                trackerService.brazeTracker().sendEventWithProperties("장바구니 페이지를 방문하다", properties)

                // The user-event visit is sent alongside the Braze event, only on this first-load
                // path.
                UserEvent.Cart.Page.Visit(viewModel.itemSelectedCount).send()
            }

            // The ViewCart event is built fresh on each call. The seven property groups are added
            // only when a cart list is present, while the amount and count are always set.
            val cartEvent: TrackEvent = TrackEvent.Cart.ViewCart
            viewModel.cartList.value?.let { list ->
                m0_2.n(cartEvent, CartEventProperties.potentialProductWithStock(list))
                m0_2.n(cartEvent, CartEventProperties.potentialProductWithNoStock(list))
                m0_2.n(cartEvent, CartEventProperties.potentialCouponWithStock(list))
                m0_2.n(cartEvent, CartEventProperties.potentialCouponWithNoStock(list))
                m0_2.n(cartEvent, CartEventProperties.potentialNoAvailableProduct(list))
                m0_2.n(cartEvent, CartEventProperties.potentialNoIncludedProduct(list))
                m0_2.n(cartEvent, CartEventProperties.potentialDiscount(list))
            }
            // The payable amount is truncated to Int before it is stored.
            cartEvent.properties["결제예상금액"] = viewModel.payableAmount.toInt()
            cartEvent.properties["장바구니상품수"] = viewModel.itemSelectedCount
            cartEvent.send()
        }
    }

    /**
     * Looks up each required child view by id in a fixed order and returns the binding only when
     * every one is found.
     */
    object CartListBinder : (View) -> ActivityCartListBinding {
        override fun invoke(p1: View): ActivityCartListBinding {
            // id always holds the view being looked for, so the exception at the end names the
            // first missing view. The include is bound through IncludeRecyclerViewBinding.
            var id = R.id.appBar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(p1, R.id.appBar)
            if (appBar != null) {
                id = R.id.bottom_sheet_purchase
                val bottomSheetPurchase = ViewBindings.findChildViewById<ConstraintLayout>(p1, R.id.bottom_sheet_purchase)
                if (bottomSheetPurchase != null) {
                    id = R.id.clSelect
                    val clSelect = ViewBindings.findChildViewById<ConstraintLayout>(p1, R.id.clSelect)
                    if (clSelect != null) {
                        id = R.id.fl_bottom_sheet_background
                        val flBottomSheetBackground =
                            ViewBindings.findChildViewById<FrameLayout>(p1, R.id.fl_bottom_sheet_background)
                        if (flBottomSheetBackground != null) {
                            id = R.id.fragment
                            val fragment = ViewBindings.findChildViewById<FrameLayout>(p1, R.id.fragment)
                            if (fragment != null) {
                                id = R.id.ibtnTopScroll
                                val ibScrollTop = ViewBindings.findChildViewById<ImageButton>(p1, R.id.ibtnTopScroll)
                                if (ibScrollTop != null) {
                                    id = R.id.includeRecyclerView
                                    val includeView = ViewBindings.findChildViewById<View>(p1, R.id.includeRecyclerView)
                                    if (includeView != null) {
                                        val includeRecyclerView = IncludeRecyclerViewBinding.bind(includeView)
                                        id = R.id.iv_back
                                        val ivBack = ViewBindings.findChildViewById<ImageView>(p1, R.id.iv_back)
                                        if (ivBack != null) {
                                            id = R.id.iv_product_count_info
                                            val ivProductCountInfo =
                                                ViewBindings.findChildViewById<ImageView>(p1, R.id.iv_product_count_info)
                                            if (ivProductCountInfo != null) {
                                                id = R.id.recyclerView_bottom_sheet_purchase
                                                val recyclerView = ViewBindings.findChildViewById<ScrollRecyclerView>(
                                                    p1,
                                                    R.id.recyclerView_bottom_sheet_purchase
                                                )
                                                if (recyclerView != null) {
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's root must be that type, or the cast
                                                    // throws.
                                                    val root = p1 as ConstraintLayout
                                                    id = R.id.toolbar
                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(p1, R.id.toolbar)
                                                    if (toolbar != null) {
                                                        id = R.id.tvDeleteSelected
                                                        val tvDeleteSelected =
                                                            ViewBindings.findChildViewById<TextView>(p1, R.id.tvDeleteSelected)
                                                        if (tvDeleteSelected != null) {
                                                            id = R.id.tvDeleteSoldOut
                                                            val tvDeleteSoldOut =
                                                                ViewBindings.findChildViewById<TextView>(p1, R.id.tvDeleteSoldOut)
                                                            if (tvDeleteSoldOut != null) {
                                                                id = R.id.tv_main_title
                                                                val tvMainTitle =
                                                                    ViewBindings.findChildViewById<TextView>(p1, R.id.tv_main_title)
                                                                if (tvMainTitle != null) {
                                                                    id = R.id.tv_order
                                                                    val tvOrder =
                                                                        ViewBindings.findChildViewById<TextView>(p1, R.id.tv_order)
                                                                    if (tvOrder != null) {
                                                                        id = R.id.tvSelectAll
                                                                        val tvSelectAll =
                                                                            ViewBindings.findChildViewById<TextView>(p1, R.id.tvSelectAll)
                                                                        if (tvSelectAll != null) {
                                                                            id = R.id.view_appbar
                                                                            val viewAppbar =
                                                                                ViewBindings.findChildViewById<View>(p1, R.id.view_appbar)
                                                                            if (viewAppbar != null) {
                                                                                id = R.id.view_dim
                                                                                val viewDim =
                                                                                    ViewBindings.findChildViewById<View>(p1, R.id.view_dim)
                                                                                if (viewDim != null) {
                                                                                    id = R.id.view_divider_select_group
                                                                                    val viewDividerSelectGroup =
                                                                                        ViewBindings.findChildViewById<View>(
                                                                                            p1,
                                                                                            R.id.view_divider_select_group
                                                                                        )
                                                                                    // The last check returns the complete binding. Any
                                                                                    // null earlier falls through every nested if to the
                                                                                    // throw below.
                                                                                    if (viewDividerSelectGroup != null)
                                                                                        return ActivityCartListBinding(
                                                                                            root,
                                                                                            appBar,
                                                                                            bottomSheetPurchase,
                                                                                            clSelect,
                                                                                            flBottomSheetBackground,
                                                                                            fragment,
                                                                                            includeRecyclerView,
                                                                                            ivBack,
                                                                                            ivProductCountInfo,
                                                                                            recyclerView,
                                                                                            tvDeleteSelected,
                                                                                            tvDeleteSoldOut,
                                                                                            tvOrder,
                                                                                            tvSelectAll,
                                                                                            viewAppbar,
                                                                                            viewDim,
                                                                                            viewDividerSelectGroup
                                                                                        )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. The resource name of the first missing id is
            // reported.
            throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id))
        }
    }

    // 장바구니 리스트 프래그먼트로 이동
    object CartNavigation {
        /**
         * Wraps the global action to this fragment so other screens can navigate here without a
         * direct reference.
         */
        fun toCartList() = NavigationAction(R.id.action_global_cartListFragment)
    }

    /**
     * The callback is enabled from construction, so it always handles back presses while it is
     * registered.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        // A first back press on an expanded sheet only collapses it. With the sheet collapsed or
        // isExpand unset, the page is popped off the navigation back stack.
        override fun handleOnBackPressed() {
            if (bottomController.isExpand == true) {
                viewModel.setEmptyState(false)
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(this@CartListFragment).popBackStack()
            }
        }
    }
}
