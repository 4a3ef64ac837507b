/*
 * Builds a coupon screen with two tabbed coupon lists under a top bar, inside a modal bottom sheet
 * used to register a coupon code. The view model's state holds the sheet position, the
 * available-coupon count and the register error, and Compose reads them as state. The view model's
 * one-shot effects close the keyboard and sheet, show a toast, refresh every page and scroll the
 * pager. CreateScaffold is the root: it wraps the Scaffold, whose slots call TopBar and
 * PagerContent, and PagerContent starts the effect collector.
 */
package com.zenvarel.app.page.point_frag.coupon

import analytics.AnalyticsSink
import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import appbar.AppBarLayout
import base.BaseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.compose.coupon.CouponRegisterBottomModal
import modifier.noRippleClickable
import core.base.BaseComposeScreen
import core.base.PagerComposeScreen
import mvi.BaseViewModel
import mvi.CommonEvents
import core.base.PagerScreenOwner
import mvi.PagerViewModel
import core.base.TabItem
import app.coupon.pager2.CouponListPresenter
import tabs.TabPagerContent
import tabs.roundedShape
import text.StyledText
import theme.AppColors
import app.coupon.pager.CouponPagerComposables
import app.tracking.UserTracker
import ui.typography.TypographyHelper

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
class CouponPagerScreen(
    tracker: UserTracker,
    private val viewModel: CouponPagerComposeViewModel,
    fragment: BaseFragment<*, *>
) : PagerComposeScreen(), PagerScreenOwner {

    /**
     * The tracker passed in is exposed to the pager base under the AnalyticsSink type.
     */
    override val tracker_: AnalyticsSink = tracker

    /**
     * Each page is a CouponListPresenter with its own index and number; when the fragment has no
     * activity, null is passed in place of the activity view model.
     */
    private val items = mutableStateListOf<TabItem>(
        CouponListPresenter(tracker, 0, viewModel, fragment.activity?.getActivityViewModel(), fragment, 1),
        CouponListPresenter(tracker, 1, viewModel, fragment.activity?.getActivityViewModel(), fragment, 2)
    )
    /**
     * Pages come from a snapshot list, so the pager's size lambda and the tab row recompose if the
     * list changes.
     */
    override val pages: SnapshotStateList<TabItem> get() = items

    override val viewModel_: BaseViewModel get() = viewModel
    override val pagerViewModel: PagerViewModel get() = viewModel

    // 탭타이틀 카운트 문구
    private class PageCountLabel(private val count: Int) : (Int) -> String {
        /**
         * The label cap keeps the tab text short, for example count 150 gives "사용가능(99+)" and
         * count 7 gives "사용가능(7)"; every page other than 0 gets the fixed "완료/만료" title.
         */
        override fun invoke(page: Int): String = if (page == 0) {
            when {
                count > 99 -> "사용가능(99+)"
                else -> "사용가능($count)"
            }
        } else "완료/만료"
    }


    override fun getCount(): Int {
        // The cast cannot fail, because pagerViewModel returns the CouponPagerComposeViewModel
        // this screen was built with.
        return (pagerViewModel as CouponPagerComposeViewModel).getCount()
    }

    @Composable
    override fun PagerContent() {
        // The page count is a lambda over the snapshot list, so the pager follows the list's size.
        val pagerState = rememberPagerState(pageCount = { items.size })
        MviEffect(pagerState)
        // Reading the count as state recomposes the tabs when it changes, and remember(count) then
        // builds a new label function.
        val count = stateValue(viewModel.currentState().availableCouponCount)
        TabPagerContent(
            owner = this,
            pages = items,
            pagerState = pagerState,
            tabPadding = PaddingValues(horizontal = 16.dp),
            onPageLabel = remember(count) { PageCountLabel(count) },
            tabSpacing = 0,
            textColor = AppColors.TabText,
            indicatorColor = AppColors.TabIndicator,
            showDivider = false,
            tabShape = roundedShape(4)
        )
    }

    @Composable
    fun MviEffect(pagerState: PagerState) {
        // The effect collector lives as long as this composable is in composition, and it restarts
        // only when a different flow object is returned.
        val effect = viewModel.effect<CouponEffect>()
        val controller = LocalSoftwareKeyboardController.current
        val scope = rememberCoroutineScope()

        LaunchedEffect(effect) {
            effect.onEach { event ->
                when (event) {
                    is CouponEffect.BottomSheetStateEvent -> {
                        // After a successful registration, the keyboard is closed first and the
                        // sheet is then asked to go to Hidden through the view model. That request
                        // reaches the sheet through the state-following effect in CreateScaffold.
                        controller?.hide()
                        viewModel.sendEvent(CouponEvent.ShowSheet(ModalBottomSheetValue.Hidden))
                        viewModel.sendCommonEvent(CommonEvents.Toast.Message("쿠폰이 등록됐어요."))
                        // Every page's view model is refreshed, not only the visible one, so both
                        // lists reflect the new coupon.
                        items.forEach { item ->
                            item.viewModel.onRefresh()
                        }
                        // Animations run in a separate scope so the collector goes on to the next
                        // effect without waiting for the scroll; no scroll happens when getCount()
                        // returns 0.
                        if (getCount() != 0) scope.launch { pagerState.animateScrollToPage(0) }
                    }
                    is CouponEffect.ScrollToPage -> {
                        // The effect's label is used directly as the target page index.
                        scope.launch { pagerState.animateScrollToPage(event.label) }
                    }
                    else -> {}
                }
            }.collect()
        }
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            CouponPagerComposables.firstContent,
            CouponPagerComposables.secondContent,
            action = {
                StyledText(
                    "등록",
                    modifier = Modifier.padding(end = 16.dp)
                        .noRippleClickable {
                            // The click has no ripple; only the view model decides what the
                            // register action does.
                            viewModel.onRegisterClick()
                        },
                    style = TypographyHelper.actionText.copy(color = AppColors.ActionText)
                )
            }
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun CreateScaffold() {

        // The sheet starts from the position held in state, so it reopens where the view model
        // last left it.
        val sheetState = rememberModalBottomSheetState(
            initialValue = stateValue(viewModel.currentState().bottomSheetState),
            confirmValueChange = IsSheetHidden,
            skipHalfExpanded = true
        )
        val controller = LocalSoftwareKeyboardController.current

        // The sheet follows the position the view model holds: the top bar's "등록", back and a
        // registered code move it there.
        val sheetValue = stateValue(viewModel.currentState().bottomSheetState)
        LaunchedEffect(sheetValue) {
            // Only a mismatch starts an animation, so no hide or show is launched for a position
            // the sheet already has.
            if (sheetValue != sheetState.currentValue) {
                if (sheetValue == ModalBottomSheetValue.Hidden) sheetState.hide() else sheetState.show()
            }
        }

        // Report every sheet position change and close the keyboard once the sheet is hidden.
        LaunchedEffect(sheetState.currentValue) {
            // This runs on the first composition as well, so the current position is reported once
            // even before any move.
            viewModel.sendEvent(CouponEvent.ShowSheet(sheetState.currentValue))
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                controller?.hide()
            }
        }

        // The sheet layout wraps the whole Scaffold, so the sheet overlays both the top bar and
        // the pager.
        ModalBottomSheetLayout(
            sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            sheetState = sheetState,
            sheetBackgroundColor = AppColors.SheetBackground,
            sheetContent = {
                CouponRegisterBottomModal(
                    modalBottomSheetValue = sheetState.currentValue,
                    registerError = stateValue(viewModel.currentState().bottomSheetErrorState),
                    viewModel = viewModel,
                    onClickRegisterButton = {
                        viewModel.sendEvent(CouponEvent.CouponRegisterEvent(it))
                    }
                )
            },
            content = {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = { TopBar() },
                    content = { PagerContent() }
                )
            }
        )
    }

    // Only a move to the hidden position is accepted.
    @ExperimentalMaterialApi
    private object IsSheetHidden : (ModalBottomSheetValue) -> Boolean {
        /**
         * Returning false for Expanded and HalfExpanded rejects those targets whenever the sheet
         * state consults this check.
         */
        override fun invoke(value: ModalBottomSheetValue): Boolean = when (value) {
            ModalBottomSheetValue.Hidden -> true
            else -> false
        }
    }


}
