/*
 * Shows a product's coupons below a download-all button, drawn from the view model's CouponState.
 * The view model answers user actions with CouponDownloadEffect values, which Content collects and
 * turns into a downloader run for one coupon or for all, or into a sign-up popup. Each row and the
 * button's click function are handed this screen, so they reach its viewModel.
 */
package coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsSink
import app.compose.common.AppBarLayout
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import app.page.CouponDownloader
import app.page.MainViewModel
import app.page.MultipleCouponDownloader
import app.tracking.UserTracker
import app.ui.compose.StyledText
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import kotlinx.coroutines.launch
import org.koin.core.component.get
import px.BrandColors

/**
 * The coupons of a product (the product page's coupon button): each can be downloaded, or all at
 * once; guests are asked to sign up instead.
 */
class CouponFromProductScreen(
    private val trackerService: UserTracker,
    val viewModel: CouponListViewModel,
    private val activityViewModel: MainViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = trackerService

    @Composable
    override fun TopBar() {
        AppBarLayout(title = CouponScreenComposables.screenContentLambda)
    }

    @Composable
    override fun Content() {
        val state = viewModel.state<CouponState>()
        // Keyed on the view model, so the collector starts once when Content is composed and
        // restarts only when a different view model comes in. The downloads it starts run in the
        // activity's view model scope, so they are not cancelled when this effect leaves
        // composition.
        LaunchedEffect(viewModel) {
            viewModel.effect<CouponDownloadEffect>().collect { effect ->
                val handler = get<ActivityEventHandler>()
                when (effect) {
                    is CouponDownloadEffect.CouponDownloadRequest.CouponDownload -> {
                        // The screen is not a BaseMviViewModel, so valueFor reads the current
                        // coupon list. An id that is not in the list gives an empty name.
                        val name = state.couponList.valueFor(this@CouponFromProductScreen)
                            .firstOrNull { it.id == effect.couponId }?.name.orEmpty()
                        activityViewModel.viewModelScope.launch {
                            CouponDownloader(activityViewModel, effect.couponId, handler, viewModel, name).download()
                        }
                    }
                    is CouponDownloadEffect.CouponDownloadRequest.AllCouponDownload -> {
                        activityViewModel.viewModelScope.launch {
                            // The multiple downloader gets an empty name, since no single coupon
                            // is named.
                            MultipleCouponDownloader(activityViewModel, effect.jsonCouponList, handler, viewModel, "").downloadMultiple()
                        }
                    }
                    is CouponDownloadEffect.CompletedEffect ->
                        handler.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignUpPopupEvent())
                }
            }
        }
        val coupons = state.couponList.value
        Column(modifier = Modifier.fillMaxSize().background(BrandColors.Background)) {
            Button(
                onClick = SendDownloadAllClickFunction(this@CouponFromProductScreen),
                enabled = state.isAllCouponDownloadEnabled.value,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                StyledText(text = "쿠폰 모두 받기")
            }
            // Pull to refresh is off, but the paging row stays on. It comes after the coupons and
            // the trailing item, and it asks for further pages.
            CoreLazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), isRefreshEnabled = false) {
                itemsIndexed(coupons) { index, coupon ->
                    CouponItemContent(index, this@CouponFromProductScreen, coupon).content(this)
                }
                item(content = CouponScreenComposables.itemContentLambda)
            }
        }
    }
}
