/*
 * Hosts the photo review grid as a Compose screen. Navigation arguments written by create are read
 * into delegated properties, copied into PhotoReviewViewModel in initStartView, and passed to
 * PhotoReviewImagesContent along with a click listener. Tapping a review opens PhotoReviewDialog
 * with a copy of the list and a PhotoReviewBundleListener for results. Refresh, delete and modify
 * events from the activity's event flow call onRefresh when no load is running, and printTracker
 * logs the page fields.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.page.MainEvent
import app.extension.FragmentArgument
import kotlinx.coroutines.launch
import app.model.response.PhotoReviewBean
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photoreview.PhotoReviewDialog
import app.tracking.PageInfo

class ProductPhotoReviewImagesFragment :
    BaseFragment<FragmentDummyBinding, PhotoReviewViewModel>(R.layout.fragment_dummy) {

    /**
     * Falls back to 0 and false when the arguments lack these keys.
     */
    private val photoCount: Int by FragmentArgument("photoCount", 0)
    private val isCloth: Boolean by FragmentArgument("isCloth", false)
    override val viewModel: PhotoReviewViewModel by viewModel()

    /**
     * Read on first access, and null when the arguments or the key are absent.
     */
    private val productName: String? by lazy { arguments?.getString("productName") }
    private val storeType: String? by lazy { arguments?.getString("storeType") }

    private val photoReviewListener = object : PhotoReviewListener {
        override fun onPhotoReviewClick(
            groupIndex: Int,
            index: Int,
            productCode: String?,
            photoReviewList: List<PhotoReviewBean>,
            isCloth: Boolean
        ) {
            // Copies the incoming list into a new ArrayList, so the dialog gets its own list
            // instance.
            val photoReviews = ArrayList(photoReviewList)
            val fragment = this@ProductPhotoReviewImagesFragment
            val productName = productName
            val storeType = storeType
            val loadingState = viewModel.loaded
            // The arguments are named, so the mapping matters: groupIndex feeds totalCount,
            // viewModel.loaded feeds hasMore, and viewModel.selectedIndex feeds fetchedCount.
            PhotoReviewDialog.show(
                fragment = fragment,
                index = index,
                isCloth = isCloth,
                totalCount = groupIndex,
                productId = productCode,
                productName = productName,
                storeType = storeType,
                hasMore = loadingState,
                photoReviews = photoReviews,
                resultListener = PhotoReviewBundleListener(fragment),
                fetchedCount = viewModel.selectedIndex,
            )
        }
    }

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val pageTrackerType: PageInfo = PageInfo.PhotoReview

    override fun visibilityGNB(): Boolean = false

    override fun initStartView() {
        viewModel.productId = arguments?.getString("productId")
        viewModel.photoCount = photoCount
        viewModel.isCloth = isCloth
    }

    override fun initAfterBinding() {
        // Collecting in the view lifecycle scope stops when the view is destroyed, and a recreated
        // view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.eventFlow
                .collect {
                    // Comparing to false means that both a null loading state and a load in
                    // progress skip the refresh.
                    if ((it is MainEvent.ActionEvent.RefreshEvent
                            || it is MainEvent.ActionEvent.DeleteReview
                            || it is MainEvent.ActionEvent.ModifyReview)
                        && viewModel.loadingState.value == false
                    ) {
                        onRefresh()
                    }
                }
        }
    }

    /**
     * productName and storeType are passed as resolved at this call, so a missing argument reaches
     * the screen as null.
     */
    override fun composeScreen(): BaseComposeScreen = PhotoReviewImagesContent(
        trackerService = trackerService,
        viewModel = viewModel,
        activityViewModel = activityViewModel,
        listener = photoReviewListener,
        storeType = storeType,
        productName = productName,
    )

    override fun onResume() {
        super.onResume()
        trackerService.appInitializer()
    }

    override fun printTracker() {
        val data = JSONObject().apply {
            // Optional fields are put only when non-null, while the photo review count is always
            // written and defaults to 0.
            viewModel.productId?.let {
                put("상품번호", it)
            }
            productName?.let {
                put("상품명", it)
            }
            put("포토리뷰수", photoCount)
        }
        trackerService.appInitializer().log(pageTrackerType.description, data)
    }

    companion object {
        /**
         * Builds the navigation config. The bundle keys must match the names the fragment reads,
         * or those reads fall back to null or to their defaults.
         */
        fun create(
            photoCount: Int,
            productId: String,
            productName: String?,
            storeType: String?,
            isCloth: Boolean,
        ) = PopupTransitionConfig(
            R.id.action_global_productPhotoReviewImagesFragment,
            BundleBuilder()
                .apply {
                    bundle.putString("productId", productId)
                    bundle.putString("productName", productName)
                    bundle.putString("storeType", storeType)
                    bundle.putInt("photoCount", photoCount)
                    bundle.putBoolean("isCloth", isCloth)
                }
        )
    }

    interface PhotoReviewListener {
        fun onPhotoReviewClick(
            imageIndex: Int,
            index: Int,
            productId: String?,
            photoReviewList: List<PhotoReviewBean>,
            isCloth: Boolean,
        )
    }
}
