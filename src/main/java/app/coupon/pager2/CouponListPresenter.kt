/*
 * Renders one coupon tab as a lazy list of coupon cards, with a header and bottom spacing, or a
 * centered empty message. State comes from the injected CouponListComposeViewModel. Count effects
 * are forwarded to the main and pager view models. Card and banner clicks go through the two
 * function-reference classes, which route navigation events back through this presenter.
 */
package app.coupon.pager2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.BaseFragment
import app.coupon.component.CouponItem
import app.model.response.CouponListData
import app.page.MainViewModel
import app.tracking.UserTracker
import com.zenvarel.app.page.point_frag.coupon.CouponEvent
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import core.base.BaseComposeScreen
import core.base.NoItemContent
import core.base.TabItem
import core.base.TabPageScreen
import core.color.AppColors
import core.component.NoItemData
import core.text.CoreText
import core.typography.AppTypography
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import productstate.CouponFromProductState

/**
 * The type value 1 selects owned-coupon wording and 2 selects the used-coupon header. Any other
 * value falls back to the owned header and the used/expired empty message.
 */
class CouponListPresenter(
    override val tracker: UserTracker,
    override val index: Int,
    override val parentPagerViewModel: CouponPagerComposeViewModel,
    private val mainViewModel: MainViewModel?,
    fragment: BaseFragment<*, *>,
    val type: Int,
) : TabPageScreen(), TabItem {

    /**
     * Resolved from Koin on first access, so every call below shares one instance per presenter.
     */
    override val viewModel: CouponListComposeViewModel by inject()

    @Composable
    override fun Content() {
        val viewState = viewModel.viewState()
        observeEffects()
        // The type is reassigned on every recomposition, after the view state has already been
        // read for this pass.
        viewModel.type = type
        renderCoupons(viewState.couponList.resolve)
    }

    @Composable
    private fun renderCoupons(coupons: List<CouponListData.DataBean>?) {
        NoItemContent(
            modifier = Modifier.fillMaxWidth().background(AppColors.ScreenBackground).padding(horizontal = 16.dp),
            noItemData = NoItemData(
                message = if (type == 1) "보유한 쿠폰이 없어요." else "사용 완료 또는 만료된 쿠폰이 없어요."
            ),
            showByDefault = true,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                // Header above a non-empty list, depending on the coupon type
                if (!coupons.isNullOrEmpty()) {
                    // Only type 2 gets the used header; every other type, including 1, gets the
                    // owned header.
                    if (type == 2) {
                        item { UsedCouponHeader() }
                    } else {
                        item { OwnedCouponHeader() }
                    }
                }

                coupons?.forEach { coupon ->
                    item {
                        // Each row gets new reference objects bound to this presenter, so clicks
                        // reach the Koin-resolved handlers.
                        CouponItem(
                            coupon = coupon,
                            onBannerClick = BannerLinkClickRef(this@CouponListPresenter),
                            couponCardClick = AvailableProductRef(this@CouponListPresenter),
                        )
                    }
                }

                // Bottom spacing after a non-empty list
                if (!coupons.isNullOrEmpty()) {
                    // This is added only with at least one coupon, so an empty list shows the
                    // no-item view with no trailing gap.
                    item {
                        Spacer(Modifier.height(40.dp))
                    }
                }
            }
        )
    }

    @Composable
    private fun observeEffects() {
        val effect = viewModel.effect<CouponFromProductState>()

        // Keyed on the effect flow, so collection restarts only if a different flow instance is
        // returned. It stops when this composable leaves.
        LaunchedEffect(effect) {
            effect.onEach {
                // Any other effect type passes through without action.
                if (it is CouponFromProductState.RatingEvents) {
                    // When mainViewModel is null, the shared count update is skipped, but the
                    // pager still receives the count and used values.
                    mainViewModel?.setFlowCouponCount(it.count)
                    parentPagerViewModel.sendEvent(CouponEvent.CouponCountEvent(it.count, it.used))
                }
            }.collect()
        }
    }

    @Composable
    override fun NoItemView(modifier: Modifier, noItemData: NoItemData, onClick: () -> Unit) {
        // The empty message is placed 120dp from the top and centered horizontally, ignoring the
        // passed modifier.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 120.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CoreText(
                text = noItemData.message,
                style = AppTypography.body.copy(color = AppColors.NoItemText),
            )
        }
    }
}
