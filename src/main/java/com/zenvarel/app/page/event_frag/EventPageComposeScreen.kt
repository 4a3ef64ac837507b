package com.zenvarel.app.page.event_frag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import android.content.ClipData
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.compose.common.AppBar
import appbar.AppBarDivider
import appbar.AppBarIconOnly
import appbar.AppBarSpacer
import com.zenvarel.RootApplication
import comment.commentItems
import common.Share
import common.UiMessage
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.CommonEvent
import core.base.CoreLazyColumn
import data.DataManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import lazycolumn.rememberCoreLazyColumnState
import loading.LoadingIndicator
import logging.Logger as FragmentEventLog
import message.MessageHandler
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import product.ProductListRow
import progress.ProgressBar
import share.ShareDialogHost
import px.BrandColors as AppColors
import tracking.Tracker
import tracking.TrackingScreen

class EventPageComposeScreen(
    private val viewModel: EventPageComposeViewModel,
    private val commentsComposeViewModel: CommentsComposeViewModel,
    private val dataManager: DataManager,
    private val tracker: Tracker
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel<*, *> = viewModel

    override fun getAnalyticsScreen(): PageTrackerType? {
        return TrackingScreen.EventDetail
    }

    override fun getTracker(): AnalyticsSink = tracker

    override fun refreshData() {
        if (null != viewModel.eventPageState) {
        }
    }

    @Composable
    override fun DefaultScreen(modifier: Modifier) {
        // 상단 앱바 가림 영역 (Blocked AppBar Spae)
        val isBlackOut = collectValue(viewModel.eventPageState.isTag) &&
                collectList(viewModel.eventPageState.tagsProductsList).isEmpty()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            if (isBlackOut)
                Spacer(modifier = Modifier.height(62.dp))

            // 로딩 .. ..
            LoadingIndicator()

            // 하단 빈 공간
            if (isBlackOut)
                // A spacer the full screen height keeps the loading indicator near the top instead
                // of letting the layout collapse.
                Spacer(modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp))
        }
    }

    @Composable
    override fun CreateBody() {
        val lazyColumnState = rememberCoreLazyColumnState()
        val eventState = viewModel.eventPageState
        var loading by remember { mutableStateOf(false) }

        // The effect is keyed on the flow instance, so collection restarts if a different loading
        // flow is returned. The value controls the comment loading item below.
        LaunchedEffect(commentsComposeViewModel.getUiLoadingFlow()) {
            commentsComposeViewModel.getUiLoadingFlow()
                .onEach {
                    loading = it
                }
                .collect()
        }

        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The dialog is in the tree only while isShowShareDialog is true. Closing it sends
            // ShowShareDialog(false), which removes it again.
            if (collectValue(eventState.isShowShareDialog)) {
                val eventBodyData = eventState.eventBodyData
                ShareDialogHost(
                    type = Share.ShareType.Event,
                    url = collectValue(eventBodyData)?.id,
                    title = eventBodyData.valueFor(this@EventPageComposeScreen)?.text,
                    onCopy = ::copyUrl,
                    onClose = ::closeShareDialog
                )
            }

            CoreLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(android.graphics.Color.parseColor("#FFFFFF"))),
                isRefreshEnabled = true,
                isLoadMoreEnabled = true,
                state = lazyColumnState,
            ) {
                // A content type other than "html" or "url" adds no content item. Only the button,
                // comments and products are shown then.
                when (collectValue(eventState.contentType)) {
                    "html" -> {
                        if (!viewModel.eventPageState.isWebViewDestroyState.value) {
                            item { HtmlContent(eventState) }
                        }
                    }
                    "url" -> {
                        if (collectValue(eventState.url) != null) {
                            item { UrlContent(eventState) }
                        }
                    }
                }

                collectValue(eventState.button)?.let { button ->
                    item { EventButton(button) }
                }

                if (collectValue(eventState.isComment)) {
                    if (loading) {
                        item { LoadingIndicator() }
                    }
                    // Guests pass null rather than a user id to the comment list.
                    val userId = if (dataManager.getUser().isGuest()) null else dataManager.getUser().getUserId()
                    val commentsState = commentsComposeViewModel.commentsState
                    commentItems(
                        comments = collectList(commentsState.comments),
                        userId = userId,
                        isLastPage = collectValue(commentsState.isLastPage),
                        onDeleteClick = { comment -> commentsComposeViewModel.deleteComment(comment) },
                        onReportClick = { comment -> commentsComposeViewModel.reportComment(comment) },
                    )
                    item { CommentsFooter(commentsState) }
                }

                if (collectValue(eventState.isTag)) {
                    val selectedTag = collectValue(eventState.selectedTag)
                    val tags = collectList(eventState.tags).toImmutableList()
                    if (tags.isNotEmpty()) {
                        // Once tags exist, isLoading is cleared, which hides the bottom progress
                        // bar in EmptyContent.
                        isLoading.value = false
                        // The sticky header uses a fixed key, so there is only one tag header per
                        // list.
                        stickyHeader("event_stickyHeader") {
                            TagStickyHeader(tags, selectedTag, lazyColumnState)
                        }
                    }
                } else {
                    // Events without tags get a spacer item where the tag header would otherwise
                    // go.
                    item { TagEmptySpace() }
                }

                // Tag products are laid out in a three-column grid that shares the list state of
                // the surrounding column.
                ProductListRow(
                    title = "Category Products",
                    listState = lazyColumnState.listState,
                    products = collectList(eventState.tagsProductsList),
                    analyticsScreen = TrackingScreen.EventDetail,
                    columnCount = 3,
                )
            }
        }

    }

    private fun copyUrl() {
        val eventBody = collectValue(viewModel.eventPageState.eventBodyData)
        val data = ClipData.newPlainText(
            "url",
            if (RootApplication.isSprintServer()) {
                "https://web-sprint.shop.example/event/${eventBody?.id}"
            } else {
                "https://www.shop.example/event/${eventBody?.id}"
            },
        )
        viewModel.sendCommonEvent(CommonEvent.Clipboard.Copy(data))
        val owner: Any = this
        // MessageHandler is taken from this screen's own Koin if it is a KoinComponent, and from
        // the global Koin context otherwise.
        val koin = if (owner is KoinComponent) owner.getKoin() else GlobalContext.get()
        val messageHandler = koin.get<MessageHandler>()
        // Android 13 and later show their own clipboard confirmation
        if (Build.VERSION.SDK_INT <= 32) {
            messageHandler.showMessage(UiMessage.Toast("링크가 복사되었습니다."))
        }
    }

    private fun closeShareDialog() {
        viewModel.sendEvent(EventPageEvent.ShowShareDialog(false))
    }

    @Composable
    override fun EmptyContent() {
        Box {
            // 앱바
            AppBar(
                leftContent = { AppBarBackIcon() },
                rightContent = {
                    AppBarIconOnly(
                        type = Share.ShareType.Event,
                        text = viewModel.title,
                        onClick = { viewModel.sendEvent(EventPageEvent.ShowShareDialog(true)) }
                    )
                    AppBarSpacer()
                    AppBarDivider(color = Color.White)
                },
            )
            // The progress bar shows only while loading and not during a refresh.
            if (!isRefreshing.value && isLoading.value) {
                ProgressBar(
                    modifier = Modifier.align(Alignment.BottomStart),
                    color = AppColors.Main,
                    strokeCap = StrokeCap.Round,
                )
            }
        }
    }

    @Composable
    override fun PlaceholderContent() {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(color = Color(android.graphics.Color.parseColor("#FFFFFF"))),
        )
    }

    @Composable
    override fun SyncListTopState(
        listState: LazyListState,
        isListTopState: MutableState<Boolean>
    ) {
        val firstVisibleItemIndex = rememberSaveable { mutableStateOf(0) }
        val firstVisibleItemScrollOffset = rememberSaveable { mutableStateOf(0) }

        // The offset and the index are mirrored into saveable states by separate collectors, so
        // they survive recreation and can key the effect below. distinctUntilChanged skips
        // repeated values.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemScrollOffset }
                .distinctUntilChanged()
                .collect { offset ->
                    firstVisibleItemScrollOffset.value = offset
                }
        }

        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex }
                .distinctUntilChanged()
                .collect { index ->
                    firstVisibleItemIndex.value = index
                }
        }

        LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
            // An empty view model always counts as at the top. Otherwise the list is at the top
            // only while the first item is visible and scrolled by at most 200 px. For example,
            // index 0 with offset 150 is top, index 0 with offset 250 is not, and index 1 with
            // offset 0 is not.
            val isTopState = if (viewModel.isEmpty(-1)){
                true
            } else {
                firstVisibleItemIndex.value == 0 && firstVisibleItemScrollOffset.value <= 200
            }
            FragmentEventLog.d("isTopState : > $isTopState")
            if (isListTopState.value != isTopState) // 불필요한 SnapMutationDetected 줄이기
                isListTopState.value = isTopState
        }
    }

}
