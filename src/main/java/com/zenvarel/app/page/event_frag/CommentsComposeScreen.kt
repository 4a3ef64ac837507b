/*
 * Shows a comments list filling the screen, with a message input pinned to the bottom and an
 * animated floating tip button over the list's bottom-end corner. Content starts three
 * LaunchedEffect collectors: one watches the list's scroll offset, one applies scroll requests
 * from the view model's effects, and one mirrors the view model's loading flow into local state.
 * That loading state controls both a loading row at the top of the list and whether the tip button
 * is shown. Typing or sending in the input goes back to the view model as EventPageAction events.
 */
package com.zenvarel.app.page.event_frag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.dao.DatabaseComponent
import app.detail.EventComposableSingletons
import app.detail.PageType
import app.holder.commentList
import androidx.compose.foundation.lazy.rememberLazyListState
import app.compose.common.AppBarLayout
import app.compose.common.sendMessageField
import app.epoxy.ScrollTopButtonItemData
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics.AnalyticsSink
import analytics.PageTrackerType
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import px.BrandColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * dataManager is read only to decide between guest and signed-in user when picking the id passed
 * to the comment rows.
 */
class CommentsComposeScreen(
    val viewModel: CommentsComposeViewModel,
    private val dataManager: DatabaseComponent,
    private val tracker: UserTracker
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Tells BaseComposeScreen which page to report to the tracker returned by getTracker.
     */
    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.Comments
    }

    @Composable
    override fun Content() {
        val lazyState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        var isScrolledUp by remember { mutableStateOf(false) }
        LaunchedEffect(lazyState) {
            // snapshotFlow emits again each time the first visible item's pixel offset changes,
            // and each emission re-evaluates isScrolledUp against the -1000 threshold.
            snapshotFlow { lazyState.firstVisibleItemScrollOffset }
                .collect { isScrolledUp = it < -1000 }
        }
        // Logged-out users have no id to match their own comments against
        val userId = if (dataManager.repository.isGuest) null else dataManager.repository.userId
        // The effect collector below reads commentsList through this reference to decide whether a
        // scroll request can be applied.
        val commentsState = viewModel.uiState
        var isLoading by remember { mutableStateOf(false) }
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { effect ->
                if (effect is EventFragState.ScrollToIndex) {
                    // A scroll request that arrives while the list has no comments is dropped, not
                    // queued, so it is not replayed once comments load.
                    if (commentsState.commentsList.values().isNotEmpty()) {
                        // Jumps without animation to effect.index, then moves effect.offset pixels
                        // further into that item.
                        lazyState.scrollToItem(effect.index, effect.offset)
                    }
                }
            }.collect()
        }
        // Keyed on the flow object, so collection restarts only if the view model exposes a
        // different flow; isLoading always holds the latest emitted value.
        LaunchedEffect(viewModel.uiLoadingFlow) {
            viewModel.uiLoadingFlow.onEach { isLoading = it }.collect()
        }

        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            CoreLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BrandColors.Background),
                state = lazyState,
            ) {
                // The loading row goes in as the first item, so it shows above every comment row.
                if (isLoading) {
                    item(content = EventComposableSingletons.itemLambda)
                }
                // Guests get a null userId here, so no row is matched to them as their own
                // comment.
                commentList(
                    commentsState.commentsList.values(),
                    userId,
                    commentsState.isVisibleLoadMoreButton.value(),
                    RetryClickAction(this@CommentsComposeScreen),
                    DeleteCommentDialogLambda(viewModel),
                )
                // Only the detail page type gets the trailing spacer, placed after the last
                // comment row.
                if (viewModel.pageType == PageType.CommentsDetailPage) {
                    item(content = EventComposableSingletons.spacerLambda)
                }
            }
            // The list fills the whole parent Box, so this input overlays the list's bottom rows;
            // the IME insets padding lifts it above the keyboard, and its background hides the
            // rows behind it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .windowInsetsPadding(WindowInsets.ime)
                    .background(BrandColors.Background)
                    .align(Alignment.BottomCenter),
            ) {
                // The first callback receives the message to add, and the second fires on every
                // text change so the view model keeps the current draft; initialQuery seeds the
                // field's text.
                sendMessageField(
                    commentsState.initialQuery.value(),
                    { _message ->
                        viewModel.sendEvent(EventPageAction.AddTextAction(_message))
                    },
                    { _text ->
                        viewModel.sendEvent(EventPageAction.UpdateTextFieldValueAction(_text))
                    },
                )
            }

            // The tip hides while loading; the 40dp bottom padding raises it from the bottom-end
            // corner.
            AnimatedFloatingTip(
                !isLoading,
                Modifier.padding(0.dp, 0.dp, 0.dp, 40.dp).align(Alignment.BottomEnd),
                scope
            )
        }
    }

    @Composable
    override fun TopBar() {
        Box {
            AppBarLayout(
                leading = EventComposableSingletons.sectionHeaderLambda,
                trailing = EventComposableSingletons.emptySectionLambda,
            )
            Divider(
                Modifier.align(Alignment.BottomStart),
                color = BrandColors.Divider,
                thickness = 1.dp
            )
        }
    }

    @Composable
    fun AnimatedFloatingTip(
        visible: Boolean,
        modifier: Modifier = Modifier,
        scope: CoroutineScope,
        item: ScrollTopButtonItemData = ScrollTopButtonItemData(
            R.drawable.ic_btn_floating_tip_zenvarel
        ),
    ) {
        // Both slides move the button by its own height, e.g. 120 px tall means it starts or ends
        // 120 px lower; on exit the fade ends at 300 ms while the slide runs to 500 ms.
        return AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = fadeIn(animationSpec = tween(200, easing = LinearEasing)) +
                slideIn(animationSpec = tween(200)) { IntOffset(0, it.height) },
            exit = fadeOut(animationSpec = tween(300, easing = LinearEasing)) +
                slideOut(animationSpec = tween(500)) { IntOffset(0, it.height) },
        ) {
            // The click action gets this screen instance, not the view model.
            ScrollTopButtonContent(Modifier, scope, item, ScrollTopClickAction(this@CommentsComposeScreen))
        }
    }
}
