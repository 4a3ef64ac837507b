/*
 * Hosts ProductReviewScreen in a fragment and keeps its view model in step with both the caller
 * and the activity. initStartView seeds the view model's name fields, flags and filter from the
 * arguments. initAfterBinding listens to the activity's event flow for refresh, delete and modify
 * events, then requests the first load. A back press writes the current photo-only flag and filter
 * to a fragment result keyed "request_product_review_list" and then pops the back stack.
 */
package com.zenvarel.app.page.product_compose.pager.review.list

import android.view.View
import app.review3.ReviewEvent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.zenvarel.R
import app.page.MainEvent
import app.filter.ProductFilter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.zenvarel.databinding.FragmentDummyBinding
import app.model.response.CategoryData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.review3.PhotoReviewViewModel
import app.review3.ProductReviewScreen
import core.base.BaseComposeScreen
import core.base.ScreenEvent

class ProductReviewListFragment : BaseFragment<FragmentDummyBinding, PhotoReviewViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * A missing productId becomes the string "0", so the view model never receives a null id;
     * requireArguments throws if the fragment has no arguments at all.
     */
    override val viewModel by viewModel<PhotoReviewViewModel> {parametersOf(
        requireArguments().getString(
            "productId", null
        ) ?: "0")
    }

    // Hands the current photo-only flag and filter back to the caller before leaving
    override val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val result = Bundle()
                result.putBoolean("isOnlyPhotoReview", viewModel.screenState().isOnlyPhotoReview.value)
                result.putParcelable("productFilter", viewModel.screenState().productFilter.value)
                // The result is set before popping so that the previous destination can read it
                // when it comes back to the foreground.
                this@ProductReviewListFragment.setFragmentResult("request_product_review_list", result)
                this@ProductReviewListFragment.findNavController().popBackStack()
            }
        }

    override fun composeScreen(): BaseComposeScreen {
        return ProductReviewScreen(viewModel, trackerService, null, 0)
    }

    override fun initAfterBinding() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in viewLifecycleOwner's scope, so it stops when the fragment's view
            // is destroyed and restarts with the next view.
            activityViewModel.eventFlow.onEach { event ->
                when (event) {
                    is MainEvent.ActionEvent.RefreshEvent, is MainEvent.ActionEvent.DeleteReview, is MainEvent.ActionEvent.ModifyReview -> {
                        // The finished event is sent only when loadingState is exactly false; a
                        // null or true value skips it.
                        if (viewModel.loadingState.value == false) {
                            viewModel.sendEvent(ReviewEvent.ReviewEventLoading.ReviewEventLoadingFinished)
                        }
                    }
                    else -> {}
                }
            }.collect()
        }

        viewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    override fun initDataBinding() {
    }

    override fun initStartView() {
        // The flag arrives as a string; toBoolean below turns "true" in any letter case into true
        // and every other value, including the "false" default, into false.
        val isOnlyPhotoReview: String = requireArguments().getString("isOnlyPhotoReview", "false")
        // If no filter was passed, a default one is built through the factory with 6 and an empty
        // CategoryData.
        val productFilter = requireArguments().getParcelable<ProductFilter>("productFilter") ?: ProductFilter.ProductFilterFactory.create(6, CategoryData())
        viewModel.apply {
            productName = requireArguments().getString("productName", null)
            productSellerName = requireArguments().getString("productSellerName", null)
            photoOnlyFlag = requireArguments().getBoolean("isReviewMore", true)
            screenState().isOnlyPhotoReview sendState { isOnlyPhotoReview.toBoolean() }
            screenState().productFilter sendState { productFilter }
        }
    }

    override fun visibilityGNB() = false
}
