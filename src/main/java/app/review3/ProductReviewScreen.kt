/*
 * Shows a product's reviews as a lazy list, either as a tab preview inside a product page or as a
 * full paged list, and turns review effects into navigation, filter and parent-page calls. Content
 * reads the view model's screen state on each composition and emits header items from reviewMeta,
 * then review rows, an empty-state item or a show-all footer. When photoOnlyFlag is true the full
 * mode is used: all rows, refresh, load-more and a top bar; otherwise at most five rows appear.
 * Effect starts two coroutines: one forwards the parent page's effects into the view model, the
 * other handles the view model's effects. The optional pageState links both ways, with parent
 * effects coming in and tab moves and review totals going back out.
 */
package app.review3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.common.ui.ImageViewerLauncher
import app.compose.common.AppBarLayout
import app.epoxy.SystemItem
import app.epoxy.PagingErrorItem
import androidx.compose.foundation.lazy.rememberLazyListState
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.TabItem
import app.event.AppEvent
import app.event.FilterEvent
import app.event.NavigationEvent
import app.event.NavigationEvent3
import app.extension.showToast
import app.filter.ProductFilter
import app.page.MainEvent2
import app.page.MainViewModel
import app.model.ApiResult
import app.model.NoItemHolder
import app.navigation.ActivityEventHandler
import app.navigation.FilterEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import app.review.filter.ReviewCategoryFilterTypeItem
import px.BrandColors
import app.tracking.UserTracker
import app.extension.dpToPx
import analytics.AnalyticsSink
import com.zenvarel.R
import com.zenvarel.app.page.product_compose.ProductComposeEffect
import com.zenvarel.app.page.product_compose.ProductComposeEvent
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import app.product3.ProductTabType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Product review screen.
 */
class ProductReviewScreen(
    val viewModel: PhotoReviewViewModel,
    private val tracker: UserTracker,
    private val pageState: ProductComposeViewModel?,
    private val position: Int

) : BaseComposeScreen(), TabItem {


    @Composable
    override fun ErrorContent(
        modifier: Modifier,
        errorData: ApiResult.Error,
        onClick: () -> Unit
    ) {
        // Passes the error and the retry callback straight to PagingErrorItem; the modifier
        // argument is not applied here.
        PagingErrorItem(errorData, onClick)
    }

    @Composable
    override fun PlaceholderContent() {
        // A 100dp-thick divider in the placeholder colour acts as a solid block rather than a thin
        // line.
        HorizontalDivider(thickness = 100.dp, color = BrandColors.placeholder)
    }

    @Composable
    override fun Content() {
        // Called first so that its LaunchedEffects belong to this composition; they restart only
        // when their keys change.
        Effect()
        // The same list state goes to CoreLazyColumn and to StickyHeaderContent, so both work on
        // one scroll position.
        val listState = rememberLazyListState()
        val state = viewModel.screenState()
        // Refresh and load-more are enabled only when photoOnlyFlag is exactly true; false or null
        // turns both off, as in the five-row preview.
        CoreLazyColumn(
            modifier = Modifier.fillMaxWidth().background(BrandColors.placeholder),
            noItemData = NoItemHolder(
                "\ub4f1\ub85d\ub41c \ub9ac\ubdf0\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.",
                12,
                R.drawable.ic_empty_l_gray400_42
            ),
            isRefreshEnabled = viewModel.photoOnlyFlag == true,
            isLoadMoreEnabled = viewModel.photoOnlyFlag == true,
            state = listState
        ) {
            // All header items depend on reviewMeta; while it is null, no photo strip, rating
            // summary or sticky header is emitted.
            val reviewCount = value(state.reviewMeta)
            if (reviewCount != null) {
                val totalCount = reviewCount.total_review_count
                val photoReviews = value(state.photoReview)
                if (!photoReviews.isNullOrEmpty()) {
                    item {
                        // Builds the item object and calls its invoke inside this item slot,
                        // passing the screen itself as a dependency.
                        with(MorePhotoReviewItem(reviewCount, photoReviews, this@ProductReviewScreen)) { invoke() }
                    }
                }
                val rating = reviewCount.statistics
                // The rating summary needs both non-null statistics and a non-zero total; for
                // example, a total of 0 hides it even when statistics exist.
                if (rating != null && totalCount != 0) {
                    item {
                        with(ReviewItem(this@ProductReviewScreen, totalCount, rating)) { invoke() }
                    }
                }
                // The sticky header checks only the total, not statistics, so it can appear
                // without the rating summary.
                if (reviewCount.total_review_count != 0) {
                    stickyHeader {
                        // StickyHeaderContent returns a function that is invoked at once with this
                        // LazyItemScope as receiver.
                        StickyHeaderContent(state, this@ProductReviewScreen, listState)(this)
                    }
                }
            }
            // Row emission is independent of reviewMeta; when review is null, nothing below,
            // including the footer, is emitted.
            val reviews = value(state.review)
            if (reviews != null) {
                val hasReviews = reviews.isNotEmpty()
                if (hasReviews) {
                    if (viewModel.photoOnlyFlag == true) {
                        // Full mode has one row per loaded review; contentType is "review" for any
                        // index inside the list and null outside it.
                        items(
                            count = reviews.size,
                            contentType = { index -> reviews.getOrNull(index)?.let { "review" } }
                        ) { index ->
                            ReviewItemsContent(reviews, this@ProductReviewScreen)(this, index)
                        }
                    } else {
                        // Only a preview of the first reviews is shown in the tab
                        items(
                            count = 5,
                            contentType = { "review" }
                        ) { index ->
                            ReviewItemsContent(reviews, this@ProductReviewScreen)(this, index)
                        }
                    }
                } else {
                    // The empty-state item appears only for a loaded but empty list, never while
                    // review is still null.
                    item {
                        EmptyReviewContent(this@ProductReviewScreen, state)(this)
                    }
                }
                // The footer only exists in preview mode, and it is decided from counts in
                // reviewMeta rather than from the list size.
                if (viewModel.photoOnlyFlag != true) {
                    val isPhotoOnly = value(state.isOnlyPhotoReview)
                    val count = value(state.reviewMeta)
                    // The count compared depends on the photo-only toggle. With photo_review_count
                    // 3 and total_review_count 40, the toggle on gives 3 and no footer, while the
                    // toggle off gives 40 and a footer. Missing meta counts as 0.
                    val shownCount = if (isPhotoOnly) {
                        count?.photo_review_count ?: 0
                    } else {
                        count?.total_review_count ?: 0
                    }
                    // The threshold 5 matches the five preview rows, so the footer shows only when
                    // more reviews exist than the preview holds.
                    if (shownCount > 5) {
                        item {
                            ShowAllReviewFooterContent(this@ProductReviewScreen)(this)
                        }
                    }
                }
            }
        }
    }


    @Composable
    override fun TopBar() {
        // Only the full-list mode gets an app bar; in tab mode this emits nothing.
        if (viewModel.photoOnlyFlag == true) {
            AppBarLayout(leading = ReviewComposables.reviewComposable)
        }
    }


    /**
     * Returns the parent page view model given at construction, or null when none was given.
     */
    fun getPageState(): ProductComposeViewModel? = pageState
    /**
     * Base-class hooks return the injected tracker and the review view model.
     */
    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Returns the constructor position unchanged; nothing in this class reads it.
     */
    fun getTabIndex() = position
    override fun getViewModel(): BaseMviViewModel = viewModel

    @Composable
    fun Effect() {
        // Null without a parent page; the safe calls below then make the first LaunchedEffect do
        // nothing.
        val parentEffect = pageState?.uiEffect
        // Resolved against the current Context cast to ViewModelStoreOwner, so every screen using
        // the same owner gets the same MainViewModel instance.
        val mainViewModel = getViewModel<MainViewModel>(
            viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
        )
        // Handlers are fetched from Koin on composition and captured by the effect lambdas below.
        val fragmentNavigationHandler = get<FragmentNavigationHandler>()
        val filterEventHandler = get<FilterEventHandler>()
        val navigationEventHandler = get<NavigationEventHandler>()
        val activityEventHandler = get<ActivityEventHandler>()

        // Events sent from the parent product page
        LaunchedEffect(parentEffect) {
            // onEach plus collect keeps this coroutine running for as long as the key stays the
            // same; a new flow instance cancels it and starts over.
            parentEffect?.onEach { effect ->
                when (effect) {
                    is ProductComposeEffect.SendProductDataToChild -> {
                        // Product data from the parent goes into the view model as a loading
                        // event; the ReviewEffect of the same name, handled below, is what reports
                        // a count back to the parent.
                        viewModel.sendEvent(
                            ReviewEvent.ReviewEventLoading.SendReviewTotalCountToParent(effect.productData)
                        )
                    }

                    is ProductComposeEffect.ViewAction -> {
                        // Sends the finished event only when loadingState is exactly false; true
                        // or null leaves it alone.
                        if (viewModel.loadingState.value == false) {
                            viewModel.sendEvent(ReviewEvent.ReviewEventLoading.ReviewEventLoadingFinished)
                        }
                    }

                    // A review reported, deleted or changed elsewhere reloads this tab (its reported reviews left out).
                    is ProductComposeEffect.Refresh -> if (effect.screenType == ProductTabType.REVIEW) viewModel.onRefresh()

                    else -> Unit
                }
            }?.collect()
        }


        val reviewEffect = viewModel.effect<ReviewEffect>()
        val context = LocalContext.current
        val myPageNavigationHandler = get<MyPageNavigationHandler>()


        LaunchedEffect(reviewEffect) {
            // Unlike the parent flow, this one is non-null, so collection always starts.
            reviewEffect.onEach { effect ->
                when (effect) {
                    is ReviewEffect.Navigate.PhotoZoom -> {
                        // Each branch prefers the loaded productData and falls back to name,
                        // seller and id fields kept on the view model.
                        val detail = value(viewModel.screenState().productData)
                        val productName = detail?.name ?: viewModel.productName
                        val brandName = detail?.sellerName ?: viewModel.productSellerName
                        // The coach-mark preference defaults to true when unset. On close,
                        // RefreshEvent is sent so the list reloads after the viewer is dismissed.
                        ImageViewerLauncher.showImageViewer(
                            context = context,
                            reviews = effect.photos,
                            isFreeItem = viewModel.dataManager.repository.preferences
                                .getBoolean("photo_review_zoom_coach_mark", true),
                            trackerService = tracker,
                            productName = productName,
                            storeType = brandName,
                            pageName = "\uc0c1\ud488\uc815\ubcf4 - \ub9ac\ubdf0 \ud0ed",
                            initialIndex = effect.position,
                            onClose = { viewModel.sendEvent(ReviewEvent.RefreshEvent) }
                        )
                    }

                    is ReviewEffect.Navigate.PhotoReviewList -> {
                        val state = viewModel.screenState()
                        val detail = value(state.productData)
                        val reviewCount = value(state.reviewMeta)
                        val productId = detail?.id ?: viewModel.targetId
                        val productName = detail?.name ?: viewModel.productName
                        val brandName = detail?.sellerName ?: viewModel.productSellerName
                        // Navigation happens only when both the id and the meta are present; the
                        // non-null assertions below rely on this check, and a null brand name
                        // becomes an empty string.
                        if (!arrayOf(productId, reviewCount).contains(null)) {
                            val id = productId!!
                            val count = reviewCount!!
                            fragmentNavigationHandler.sendGlobalEvent(
                                NavigationEvent3.GoToProductPhotoReviewImageEvent(
                                    id,
                                    productName,
                                    count.photo_review_count,
                                    brandName ?: "",
                                    viewModel.isPhotoOnlyChecked()
                                )
                            )
                        }
                    }

                    is ReviewEffect.Navigate.AllReviewList -> {
                        val state = viewModel.screenState()
                        val detail = value(state.productData)
                        // This branch does no null check, so productId can be passed on as null.
                        val productId = detail?.id ?: viewModel.targetId
                        val productName = detail?.name ?: viewModel.productName
                        val brandName = detail?.sellerName ?: viewModel.productSellerName
                        val productFilter = value(state.productFilter)
                        val isPhotoOnly = value(state.isOnlyPhotoReview)
                        // The current product filter and photo-only state travel with the event,
                        // so the full list opens with the same filtering.
                        fragmentNavigationHandler.sendGlobalEvent(
                            NavigationEvent3.GoToReviewListEvent(productId, productName, brandName, productFilter, isPhotoOnly)
                        )
                    }

                    is ReviewEffect.Action.Report -> {
                        // Guests get a toast and a sign-in popup instead of the report sheet.
                        if (!viewModel.isGuest) {
                            navigationEventHandler.sendGlobalEvent(
                                NavigationEvent.GoToReviewReportBottomSheetDialogEvent(
                                    effect.productId,
                                    effect.reviewId,
                                    effect.isPhotoReview
                                ) { _bundle ->
                                    if (_bundle.getBoolean("isSuccess", false)) {
                                        // Only a result bundle with isSuccess true triggers the
                                        // toast and the ReviewCancel event; a dismissed sheet does
                                        // nothing.
                                        activityEventHandler.sendGlobalEvent(
                                            AppEvent.ShowToastEvent("\uc2e0\uace0\uac00 \uc811\uc218\ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
                                        )
                                        mainViewModel.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewCancel)
                                    }
                                }
                            )
                        } else {
                            context?.showToast("\ud68c\uc6d0\uac00\uc785/\ub85c\uadf8\uc778 \ud6c4 \uc774\uc6a9\ud574\uc8fc\uc138\uc694.")
                            activityEventHandler.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent())
                        }
                    }

                    is ReviewEffect.Action.ReviewDetail -> {
                        val state = viewModel.screenState()
                        val detail = value(state.productData)
                        val reviewCount = value(state.reviewMeta)
                        val productId = detail?.id ?: viewModel.targetId
                        val productName = detail?.name ?: viewModel.productName
                        val brandName = detail?.sellerName ?: viewModel.productSellerName
                        // Effect reviews are copied into an ArrayList for the event; the photo
                        // count defaults to 0 when meta is missing.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToPhotoReviewDetailFragment(
                                effect.position,
                                viewModel.isPhotoOnlyChecked(),
                                reviewCount?.photo_review_count ?: 0,
                                productId,
                                productName,
                                brandName,
                                photoReviews = ArrayList(effect.reviews),
                                isSingleReview = effect.isPhoto
                            )
                        )
                    }

                    is ReviewEffect.Action.OpenProductFilter -> {
                        // The sheet opens with the current filter. A result is applied only when
                        // isResult is true and a ProductFilter is present, so a cancel leaves the
                        // state unchanged.
                        filterEventHandler.sendGlobalEvent(
                            FilterEvent.GoToOrderFilterEvent(value(viewModel.screenState().productFilter)) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    val filter = bundle.getParcelable<ProductFilter>("productFilter")
                                    if (filter != null) {
                                        viewModel.sendEvent(ReviewEvent.Filter.ApplyProductFilter(filter))
                                    }
                                }
                            }
                        )
                    }

                    is ReviewEffect.Action.OpenCategoryFilter -> {
                        val state = viewModel.screenState()
                        val detail = value(state.productData)
                        val productId = detail?.id ?: viewModel.targetId
                        // Without a product id from either source, the category filter is not
                        // opened at all.
                        if (productId != null) {
                            filterEventHandler.sendGlobalEvent(
                                FilterEvent.GoToReviewFilterEvent(
                                    productId,
                                    value(state.reviewCategoryFilterTypeItem)
                                ) { bundle ->
                                    if (bundle.getBoolean("isResult", false)) {
                                        val item = bundle.getParcelable<ReviewCategoryFilterTypeItem>(
                                            "reviewCategoryFilterTypeItem"
                                        )
                                        if (item != null) {
                                            // As with the order filter, only a confirmed result
                                            // carrying an item changes the view model.
                                            viewModel.sendEvent(ReviewEvent.Filter.ApplyCategoryFilter(item))
                                        }
                                    }
                                }
                            )
                        }
                    }

                    is ReviewEffect.MoveTab -> {
                        // The index goes to the parent page; with no parent, the safe call makes
                        // this a no-op.
                        pageState?.sendEvent(ProductComposeEvent.Tab.Move(effect.index))
                    }

                    is ReviewEffect.SendReviewTotalCountToParent -> {
                        // The total shows in the product page's review tab title.
                        pageState?.sendEvent(ProductComposeEvent.Update.ReviewTotalCount(effect.reviewTotalCount))
                    }

                    else -> Unit
                }
            }.collect()
        }
    }

    @Composable
    fun ShowEmptyMessage(
        message: String,
        @DrawableRes imageResId: Int,
        usePage: Boolean = true
    ) {
        // A fixed height of 100 is passed, and the click handler is empty.
        SystemItem(
            NoItemHolder(
                message,
                12,
                imageResId,
                height = 100
            )
        ) { }
        // The divider needs usePage and a total of at least 6. For example, a total of 6 shows it,
        // 5 does not, and missing meta counts as 0, so it is hidden.
        if (usePage && (value(viewModel.screenState().reviewMeta)?.total_review_count ?: 0) >= 6) {
            HorizontalDivider(thickness = 8.dp, color = BrandColors.divider)
        }
    }
}
