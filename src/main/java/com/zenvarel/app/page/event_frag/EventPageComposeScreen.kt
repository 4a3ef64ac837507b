/*
 * Builds the event detail page in Compose: an app bar with a share icon, and a lazy list holding
 * the event's HTML, an action button, comments, a tag sticky header or a spacer, and a product
 * section. Each part is read from viewModel.stateHolder or actionViewModel.uiState, and user
 * actions go back to those view models as events through sendEvent. The share dialog shows only
 * while isShowShareDialog is true. The share icon sends the open event and dismissing sends the
 * close event. ListTopCatchEffect follows the scroll position to decide whether the list counts as
 * being at its top.
 */
package com.zenvarel.app.page.event_frag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import android.content.ClipData
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarLayout
import app.compose.common.AppBarShareIcon
import app.dao.DatabaseComponent
import app.detail.EventHeaderComposables
import app.detail.JsEvent
import core.lazylist.rememberBannerTheme
import app.event.UiEvent
import core.base.UiEvent as CommonEvent
import app.holder.actionButton
import app.holder.commentList
import app.holder.htmlContent
import app.product2.addProductSection
import app.share.ShareDialog
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.RootApplication
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger as FragmentEventLog
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import analytics.AnalyticsSink as Tracker
import analytics.PageTrackerType as TrackingScreen

/**
 * viewModel supplies the event state and takes page events, actionViewModel holds the comment
 * list, dataManager gives the guest flag and user id, and trackerService is handed back as the
 * analytics sink.
 */
class EventPageComposeScreen(
    val viewModel: EventPageViewModel,
    private val actionViewModel: CommentsComposeViewModel,
    private val dataManager: DatabaseComponent,
    private val trackerService: UserTracker
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    /**
     * PageInfo.EventDetail is also passed to the product section below as its impression tracker,
     * so page and impression tracking share one page type.
     */
    override fun pageTrackerType(): PageTrackerType? {
        return PageInfo.EventDetail
    }

    override fun getTracker(): AnalyticsSink = trackerService

    @Composable
    override fun TopBar() {
        val eventState = viewModel.stateHolder
        // 앱바
        AppBarLayout(
            leading = EventHeaderComposables.headerSectionLambda,
            trailing = {
                AppBarShareIcon(
                    shareType = UiEvent.ShareType.Event,
                    shareContentId = eventState.eventBodyData.value()?.id.orEmpty(),
                    onClick = { viewModel.sendEvent(EventFragEvent.ShareBottomDialogEvent(true)) }
                )
            },
        )
    }

    @Composable
    override fun Content() {
        val lazyColumnState = rememberLazyListState()
        val eventState = viewModel.stateHolder
        val commentsState = actionViewModel.uiState

        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The dialog is in the tree only while isShowShareDialog is true. Closing it sends
            // ShareBottomDialogEvent(false), which removes it again.
            if (eventState.isShowShareDialog.value()) {
                // The title is the event id and the extra text is the event text, and both are
                // null while no event body is loaded. Copying the link and dismissing go to
                // copyUrl and closeShareDialog.
                ShareDialog(
                    shareType = UiEvent.ShareType.Event,
                    title = eventState.eventBodyData.value()?.id,
                    extraText = eventState.eventBodyData.value()?.text,
                    copyUrlListener = ::copyUrl,
                    onDismissRequest = ::closeShareDialog
                )
            }

            CoreLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(android.graphics.Color.parseColor("#FFFFFF"))),
                state = lazyColumnState,
            ) {
                // The HTML part is left out while the web view is destroyed (the page is stopped).
                val detailHtml = eventState.detailHtml.value()
                if (detailHtml != null && !eventState.isWebViewDestroyState.value) {
                    // JavaScript callbacks from the HTML are forwarded as JsEvent, with a null
                    // value turned into an empty string.
                    item { htmlContent(detailHtml) { type, value -> viewModel.sendEvent(JsEvent(type, value.orEmpty())) } }
                }

                eventState.button.value()?.let { button ->
                    item { actionButton(button) }
                }

                if (eventState.isAnswer.value()) {
                    // Guests pass a null user id, so the comment list gets the repository's userId
                    // only for signed-in users.
                    val userId = if (dataManager.repository.isGuest) null else dataManager.repository.userId
                    commentList(
                        commentsState.commentsList.values(),
                        userId,
                        commentsState.isVisibleLoadMoreButton.value(),
                        { actionViewModel.sendEvent(EventPageAction.ResetAction) },
                        DeleteCommentDialogLambda(actionViewModel),
                    )
                }

                // With tags enabled, the sticky header keyed "event_stickyHeader" is added only
                // when the tag list is not empty. If isTag is true but there are no tags, neither
                // the header nor the spacer is added.
                if (eventState.isTag.value()) {
                    val selectedTag = eventState.selectedTag.value()
                    val tags = eventState.tags.values().toImmutableList()
                    if (tags.isNotEmpty()) {
                        stickyHeader("event_stickyHeader") {
                            // The header content is given the screen itself together with the
                            // tags, the selected tag and the remembered banner theme, and it is
                            // invoked inside that receiver.
                            with(EventStickyHeaderContent(tags, selectedTag, rememberBannerTheme(), this@EventPageComposeScreen)) { invoke() }
                        }
                    }
                } else {
                    item(content = EventHeaderComposables.headerSpacerLambda)
                }

                // The product section is added to this same list and gets the same
                // lazyColumnState, so it sees the scroll position of the whole page.
                addProductSection(
                    this,
                    "Category Products",
                    listState = lazyColumnState,
                    productsList = eventState.tagsProductsList.values(),
                    impressionTracker = PageInfo.EventDetail,
                    productCountInfo = 3,
                )
            }
        }

    }

    /**
     * Builds the event link on the sprint host when RootApplication.isSprintServer() is true and
     * on the main host otherwise, puts it in a plain-text ClipData labelled "url", and sends it as
     * a common clip event.
     */
    private fun copyUrl() {
        val eventBody = viewModel.stateHolder.eventBodyData.value
        val data = ClipData.newPlainText(
            "url",
            if (RootApplication.isSprintServer()) {
                "https://web-sprint.shop.example/event/${eventBody?.id}"
            } else {
                "https://www.shop.example/event/${eventBody?.id}"
            },
        )
        viewModel.sendCommonEvent(CommonEvent.ClipEvent.ContentClip(data))
        // Android 13 and later show their own clipboard confirmation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // S_V2 is API 32, so this toast is shown only up to Android 12L.
            viewModel.sendCommonEvent(CommonEvent.ToastEvent.ToastMessage("링크가 복사되었습니다."))
        }
    }

    private fun closeShareDialog() {
        viewModel.sendEvent(EventFragEvent.ShareBottomDialogEvent(false))
    }

    @Composable
    override fun ListEndContent() {
        // A white spacer 100dp tall is added after the list's last item.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(color = Color(android.graphics.Color.parseColor("#FFFFFF"))),
        )
    }

    @Composable
    override fun ListTopCatchEffect(
        listState: LazyListState,
        isListTopState: MutableState<Boolean>
    ) {
        // rememberSaveable keeps the last seen index and offset when the screen is recreated.
        val firstVisibleItemIndex = rememberSaveable { mutableStateOf(0) }
        val firstVisibleItemScrollOffset = rememberSaveable { mutableStateOf(0) }

        // Two separate collectors copy the offset and the index into the saved states.
        // distinctUntilChanged skips repeated values, so the third effect restarts only on real
        // scroll changes.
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

        // Recomputes the top state whenever either value changes. An empty view model always
        // counts as top. Otherwise the list counts as top only at index 0 with an offset of 200 or
        // less: offset 150 gives true, offset 250 gives false, and any index of 1 or more gives
        // false.
        LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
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
