/*
 * Hosts a product detail page built from four Compose tab screens and connects it to view model
 * effects, activity events and fragment results. The companion builds the navigation config: a
 * bundle of product and referral arguments plus fade animations. When a product id is present, it
 * also sends a detail-view analytics event. The main view model is created from the "productId"
 * and "searchKeyword" arguments, and the tab view models take their keys from it. composeScreen
 * fills the shared composables list in a fixed order, and the result listeners and onStart/onStop
 * find tab view models by position, so that order must stay in step.
 */
package com.zenvarel.app.page.product_compose

import app.util.ColorUtils
import app.page.MainEvent
import app.product.detail2.UiEvent
import app.snackbar.showFragmentMessage
import app.model.response.CouponListData
import info.ProductInfoScreen
import info.ProductInfoViewModel
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import product.analytics.ProductDetailEventLogger
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.app.page.order_frag.compose.OrderPaymentFragment
import core.base.BaseComposeScreen
import core.base.TabItem
import app.product.detail2.ProductDetailScreen
import app.product.detail2.ProductDetailViewModel
import app.filter.ProductFilter
import kotlinx.coroutines.launch
import com.zenvarel.databinding.FragmentDummyBinding
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.obnovio.ObnoVioScreen
import app.obnovio.ObnoVioViewModel
import app.review3.PhotoReviewViewModel
import app.review3.ProductReviewScreen
import app.review3.ReviewEvent
import app.product3.ProductTabType
import app.tracking.PageInfo

class ProductComposeFragment : BaseFragment<FragmentDummyBinding, ProductComposeViewModel>(R.layout.fragment_dummy) {

    companion object {
        /**
         * Copies builder fields into the bundle under fixed keys and wraps it with
         * createGlobalNavAction. The same config is returned whether or not rawProductId is null;
         * a null id only skips the analytics event.
         */
        internal fun createProductDetailAction(
            builder: ProductDetailEventLogger.Builder,
            position: Int = 0,
            typeView: ProductTabType? = null,
            isNeedToMoveToCoupon: Boolean? = false,
            searchWord: String? = null,
        ): PopupTransitionConfig {
            val bundle = BundleBuilder().apply {
                bundle.putString("productId", builder.rawProductId)
                bundle.putSerializable("typeView", typeView)
                bundle.putInt("position", position)
                // createProductDetailActionById passes null by default, which is stored here as
                // false.
                bundle.putBoolean("isNeedToMoveToCoupon", isNeedToMoveToCoupon ?: false)
                putParcelable("productFilter", builder.sortOption, true)
                putParcelable("beforeTrackerType", builder.screen, true)
                bundle.putString("referral2", builder.referralLevel2)
                bundle.putString("referral3", builder.referralLevel3)
                bundle.putString("referral5", builder.extraInfo)
                // A missing review count is stored as -1; zoningNumber below is written as -1 on
                // every call.
                bundle.putInt("referral6", builder.reviewCount ?: -1)
                bundle.putInt("productIndex", builder.listPosition)
                bundle.putString("qaStatus", builder.inquiryStatus)
                bundle.putInt("zoningNumber", -1)
                bundle.putString("searchKeyword", searchWord)
            }

            val config = createGlobalNavAction(bundle)

            return builder.rawProductId?.let { productId ->
                ProductDetailEventLogger(productId).apply {
                    productName = builder.productName
                    // Prices arrive as strings, are parsed as Double and then truncated, so
                    // "12900.7" becomes 12900; null or unparseable text gives null.
                    listPrice = builder.listPrice?.toDoubleOrNull()?.toInt()
                    salePrice = builder.salePrice?.toDoubleOrNull()?.toInt()
                    storeId = builder.storeId
                    storeName = builder.storeName
                    // Every event from this path carries the same fixed delivery type literal.
                    deliveryType = "일반배송"
                    screenType = builder.screen?.description
                    referralLevel2 = builder.referralLevel2
                    referralLevel3 = builder.referralLevel3
                    sortOption = builder.sortOption
                    listPosition = builder.listPosition
                    referralLevel5 = builder.extraInfo
                    referralLevel6 = builder.reviewCount
                    isAdminDisplayed = builder.isAdminDisplayed
                    storeType = builder.storeType
                    isFeatured = builder.isFeatured
                    origin = builder.origin
                    referralTag = null
                    referralGroup = null
                    campaignId = null
                    campaignName = null
                    inquiryStatus = builder.inquiryStatus
                    experimentGroup = null
                }.sendEvent()
                config
            } ?: config
        }

        /**
         * Builds a builder with only screen and extraInfo set, so the action uses position 0, no
         * typeView and no search word.
         */
        fun createProductDetailActionById(
            productId: String,
            pageInfo: PageInfo,
            extraInfo: String? = null,
            isNeedToMoveToCoupon: Boolean? = null,
        ): PopupTransitionConfig {
            return ProductDetailEventLogger.Builder(productId).apply {
                screen = pageInfo
                referralLevel2 = null
                this.extraInfo = extraInfo
            }.let {
                createProductDetailAction(builder = it, isNeedToMoveToCoupon = isNeedToMoveToCoupon)
            }
        }

        fun createGlobalNavAction(bundle: BundleBuilder): PopupTransitionConfig {
            // Enter, exit and pop-exit fade; pop-enter gets 0 instead of a fade resource.
            val option = NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(0)
                .setPopExitAnim(R.anim.fade_out)
                .build()
            return PopupTransitionConfig(
                R.id.action_global_productDetailComposeFragment,
                bundle,
                option
            )
        }
    }

    /**
     * A missing argument becomes the string "0", so the view model always gets non-null keys;
     * requireArguments throws if the fragment has no arguments at all.
     */
    override val viewModel: ProductComposeViewModel by viewModel {
        parametersOf(
            requireArguments().getString("productId", null) ?: "0",
            requireArguments().getString("searchKeyword", null) ?: "0"
        )
    }
    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind
    /**
     * Reading viewModel.productId here forces the main view model to be created before this one.
     */
    private val optionViewModel: ProductDetailViewModel by viewModel {
        parametersOf(viewModel.productId, viewModel.searchKeyword)
    }
    private val reviewViewModel: PhotoReviewViewModel by viewModel { parametersOf(viewModel.productId) }
    private val photoViewModel: ObnoVioViewModel by viewModel { parametersOf(viewModel.productId, false) }
    private val productViewModel: ProductInfoViewModel by viewModel()

    /**
     * Being a snapshot list, changes are visible to Compose; index 0 is the detail screen, 1
     * review, 2 photo, 3 info, set by composeScreen.
     */
    private val composables = SnapshotStateList<TabItem>()

    /**
     * 84 dp converted to pixels for the snackbar's bottom margin.
     */
    override var snackBarBottomMarginPx: Int = ColorUtils.dpToPx(84f)

    override fun visibilityGNB(): Boolean = false

    override fun initAfterBinding() {
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed;
        // effects other than the two cart cases are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEffect.collect { event ->
                when (event) {
                    is ProductComposeEffect.CartEffect.AddCart -> {
                        // The activity's cart count is updated before the confirmation message is
                        // shown.
                        activityViewModel.setFlowCartCount(event.cartCountData.count)
                        showFragmentMessage("장바구니에 상품이 담겼습니다")
                    }

                    is ProductComposeEffect.CartEffect.PurchaseProduct -> {
                        pushFragment(OrderPaymentFragment.createPaymentAction(event.cartBodyList))
                    }

                    else -> {}
                }
            }
        }
        // Only the three review-related actions are handled; all other activity events pass
        // through without effect.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.eventFlow.collect { event ->
                when (event) {
                    is MainEvent.ActionEvent.RefreshEvent, is MainEvent.ActionEvent.DeleteReview, is MainEvent.ActionEvent.ModifyReview -> {
                        // Any refresh, delete or modify of a review reloads the review tab.
                        viewModel.sendEvent(ProductComposeEvent.RefreshEvent(ProductTabType.REVIEW))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initDataBinding() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initStartView() {
        // Only the first element of the pair decides whether the progress indicator is shown or
        // hidden.
        viewModel.dialogLoadingState.observe(this) {
            if (it.first) {
                showProgress()
            } else {
                hideProgress()
            }
        }


        // Looks up the review screen at index 1; if the list is empty or the view model has
        // another type, the cast yields null and nothing is sent.
        setFragmentResultListener("request_product_review_init") { _, bundle ->
            if (bundle.getBoolean("isReportReview")) {
                ((composables.getOrNull(1) as? BaseComposeScreen)?.getViewModel() as? PhotoReviewViewModel)
                    ?.sendEvent(ReviewEvent.Request.ReviewEventLoadingFinished)
            }
        }

        setFragmentResultListener("request_product_review_list") { _, bundle ->

            val isOnlyPhotoReview = bundle.getBoolean("isOnlyPhotoReview")

            // The takeUnless below drops the request when either the review view model or this
            // filter is null, which keeps the later !! from throwing; a bundle without
            // "productFilter" sends nothing.
            val productFilter = bundle.getParcelable<Parcelable>("productFilter") as? ProductFilter

            ((composables.getOrNull(1) as? BaseComposeScreen)?.getViewModel() as? PhotoReviewViewModel)
                .takeUnless { viewModel -> arrayOf(viewModel, productFilter).contains(null) }
                ?.let { viewModel ->
                    viewModel.sendEvent(
                        ReviewEvent.Request.ReviewEventLoading(productFilter!!, isOnlyPhotoReview)
                    )
                }
        }

        // The QA tab reloads only when the result bundle sets isResult, which defaults to false.
        setFragmentResultListener("request_qa_write") { _, bundle ->
            if (bundle.getBoolean("isResult", false)) {
                viewModel.sendEvent(ProductComposeEvent.RefreshEvent(ProductTabType.QA))
            }
        }

        setFragmentResultListener("request_key_coupon_down_page") { requestKey, bundle ->
            Logger.d("setFragmentResultListener $requestKey $bundle")
            val coupons =
                bundle.getParcelableArrayList<Parcelable>("coupons")
            // A missing list leaves the current coupons untouched, while an empty list replaces
            // them with an empty one.
            if (coupons != null) {
                // Elements that are not CouponListData.DataBean are dropped; if productData has no
                // value, nothing is assigned.
                viewModel.uiState.productData.valueFor(this)?.coupons = ArrayList(coupons.filterIsInstance<CouponListData.DataBean>())
            }
        }
    }

    /**
     * Sends DestroyWebView(true) to the detail screen's view model at index 0; before
     * composeScreen has run, the list is empty and nothing is sent.
     */
    override fun onStop() {
        (composables.firstOrNull() as? BaseComposeScreen)?.getViewModel()
            ?.sendEvent(UiEvent.DestroyWebView(true))
        super.onStop()
    }

    /**
     * Mirrors onStop with false, and is sent before super.onStart.
     */
    override fun onStart() {
        (composables.firstOrNull() as? BaseComposeScreen)?.getViewModel()
            ?.sendEvent(UiEvent.DestroyWebView(false))
        super.onStart()
    }

    override fun composeScreen(): BaseComposeScreen {
        // Clearing first keeps repeated calls from stacking duplicate screens and shifting the
        // indices the listeners rely on.
        composables.clear()
        composables.add(
            ProductDetailScreen(optionViewModel, trackerService, viewModel)
        )
        // The 1 passed here matches this screen's index in the list.
        composables.add(
            ProductReviewScreen(
                reviewViewModel,
                trackerService,
                viewModel,
                1
            )
        )
        // The 2 passed here matches this screen's index in the list.
        composables.add(
            ObnoVioScreen(trackerService, photoViewModel, viewModel, 2)
        )

        composables.add(
            ProductInfoScreen(trackerService, productViewModel, viewModel)
        )

        // The wrapper screen receives the same list instance, so it sees later changes to
        // composables.
        return ProductComposeScreen(trackerService, viewModel, composables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
