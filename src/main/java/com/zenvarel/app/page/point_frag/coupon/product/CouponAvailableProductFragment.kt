/*
 * Shows the products a coupon can be applied to, in a grid driven by
 * CouponAvailableProductController. The coupon id and page type arrive as arguments built by
 * CouponAvailableProductFragmentDirections. initStartView reads them and copies them into the view
 * model, which loads the coupon and its products. LiveData observers set up in initDataBinding
 * hand each result to the controller. initAfterBinding wires pull-to-refresh and the scroll-to-top
 * button.
 */
package com.zenvarel.app.page.point_frag.coupon.product

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bridge.LoginAndRefreshCallbacks
import app.bridge2.ActivityPageNavigator
import app.bridge2.ProductNavigator
import app.bundle.BundleBuilder
import app.extension.setDelayedClickListener
import app.tracking.PageInfo
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvarel.R
import com.zenvarel.databinding.FragmnetCouponAvailableProductBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 쿠폰 적용 가능 상품 페이지
 */
class CouponAvailableProductFragment :
    BaseFragment<FragmnetCouponAvailableProductBinding, CouponAvailableProductViewModel>(R.layout.fragmnet_coupon_available_product) {
    override val viewModel: CouponAvailableProductViewModel by viewModel()

    override val bind: (View) -> FragmnetCouponAvailableProductBinding =
        FragmnetCouponAvailableProductBinding::bind

    /**
     * Created lazily on first use and registered as the base class's baseController. Product taps
     * go through ProductNavigator and heart taps through ActivityPageNavigator.
     */
    private val controller: CouponAvailableProductController by lazy {
        CouponAvailableProductController(
            viewModel = viewModel,
            goToProductEvent = ProductNavigator(this),
            bookMarkEvent = ActivityPageNavigator(this),
        ).apply {
            this@CouponAvailableProductFragment.baseController = this
        }
    }


    private var couponId: String? = null
    private var pageType: PageType? = null

    override fun initStartView() {
        couponId = requireArguments().getString("couponId")
        pageType = requireArguments().getSerializable("type") as PageType?
        viewModel.couponId = couponId ?: ""
        viewModel.pageType = pageType
    }

    override fun initAfterBinding() {
        binding.includeRecyclerView.recyclerView.apply {
            // The span count and the span lookup both come from the controller, so its
            // spanSizeOverride values (2 for the header, 1 per product) decide the layout.
            layoutManager = GridLayoutManager(context, controller.spanSize).apply {
                spanSizeLookup = controller.spanSizeLookup
            }

            adapter = controller.adapter
            this@CouponAvailableProductFragment.recyclerView = this
            EpoxyVisibilityTracker().attach(this)
        }
        binding.includeRecyclerView.refreshLayout.setOnRefreshListener(
            LoginAndRefreshCallbacks(
                binding,
                this@CouponAvailableProductFragment
            )
        )

        binding.ibtnTopScroll.setDelayedClickListener { scrollTop() }

    }

    override fun initDataBinding() {
        // setCouponData does not trigger a rebuild, so the header appears only once setData or
        // another rebuild request follows.
        viewModel.couponLiveData.observe(this) { couponListData ->
            controller.setCouponData(coupon = couponListData, totalCount = viewModel.totalCount)

        }
        viewModel.productListLiveData.observe(this) { relatedList ->
            controller.setData(relatedList)
        }

        // Only non-null errors are forwarded, and only the first element of the pair reaches the
        // controller.
        viewModel.errorState.observe(this) { error ->
            error?.let {
                controller.errorData = error.first
            }
        }
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.CouponEligibleProducts

    /**
     * Forces a model build on resume, which also shows coupon data that was stored without a
     * rebuild.
     */
    override fun onResumeRequestModelBuild() {
        controller.requestModelBuild()
    }

    override fun visibilityGNB(): Boolean = false

    object CouponAvailableProductFragmentDirections {
        fun actionToCouponAvailableProduct(
            couponId: String,
            type: PageType?, //type - pageType 필요 값 (PRODUCT: 상품 페이지에서 접근, EVENT: 이벤트 페이지에서 접근)
        ): PopupTransitionConfig {
            // The keys "couponId" and "type" must match the keys read in initStartView, or the
            // page gets null arguments.
            return PopupTransitionConfig(
                R.id.action_global_couponAvailableProductFragment,
                BundleBuilder().apply {
                    bundle.putString("couponId", couponId)
                    bundle.putSerializable("type",type)
                }
            )
        }
    }

    /**
     * Selects the res-type parameter the view model adds to product requests.
     */
    enum class PageType {
        PRODUCT,
        EVENT
    }

    /** The page type under the name the coupon box's links give it. */
    typealias TYPE = PageType
}
