/*
 * Renders the user's inquiry list as a Compose screen backed by MyQaListViewModel, whose uiState
 * supplies the observed inquiry rows, the selected filter and the total count. ListContent reads
 * those values and shows a sticky filter chip header only when the total count is positive. It
 * then emits one inquiry row plus one separator per entry. User input goes back to the view model
 * as InquiryEvent actions, except deletion. Deletion first opens a two-button confirmation dialog
 * through the global NavigationEventHandler and hands the ids to a ResultBundleCallback.
 */
package app.inquiry

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.cart.constraint.InquiryItem
import app.compose.common.AppBarLayout
import app.compose.common.ChipListOnlyUi
import px.BrandColors
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.inquiry2.InquiryFilter
import app.navigation.NavigationEventHandler
import app.model.ApiResult
import app.model.NoItemHolder
import app.model.response.InquiryListResponse
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.ui.compose.StyledText
import typography.AppTypography
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import kotlinx.collections.immutable.toImmutableList
import org.koin.core.component.get
import ui.typography.TypographyHelper

class InquiryListScreen(
    private val tracker: UserTracker,
    val viewModel: MyQaListViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel =
        viewModel

    override fun pageTrackerType(): PageTrackerType =
        PageInfo.MyInquiry

    override fun getTracker(): AnalyticsSink =
        tracker

    @Composable
    override fun Content() {
        ListContent(
            state = viewModel.uiState,
        )
    }

    /**
     * Draws only an app bar with the back icon and the fixed title slot, with no list body.
     */
    @Composable
    override fun EmptyContent() {
        AppBarLayout(
            leading = InquiryComposables.TopBarSlot,
            title = InquiryComposables.EmptyStateSlot,
        )
    }

    /**
     * Draws a fixed 32dp icon with a message 8dp below it, centred horizontally and starting 100dp
     * from the top.
     */
    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = 100.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(
                    R.drawable.ic_qna_line_r,
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp),
            )
            StyledText(
                text = "작성된 문의글이 없어요.",
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                    ),
                style = TypographyHelper.defaultTypography.body2.copy(color = BrandColors.subText),
            )
        }
    }

    // This screen shows nothing for a load error.
    @Composable
    override fun PagingErrorItem(
        errorData: ApiResult.Error?,
        onClick: () -> Unit,
    ) {
    }

    @Composable
    fun ListContent(
        state: InquiryState,
    ) {
        // Reads the current inquiry rows and selected filter from the view-model state for this
        // composition.
        val inquiries = value(state.inquiriesListData)
        val chipType = value(state.selectChipType)
        // Every InquiryFilter constant becomes a chip, in declaration order.
        val filters = InquiryFilter.values().toMutableList()
        // The same list state goes to both the column and the chip header.
        val lazyListState = rememberLazyListState()
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.background),
            state = lazyListState,
        ) {
            // With a total count of 0 no chip header is emitted. The count is read separately from
            // the row list, so a filter that yields no rows still leaves the header visible while
            // the total is positive.
            if (value(state.totalInquiryCount) > 0) {
                // The fixed key keeps the header as one stable item across recompositions.
                stickyHeader("stickyHeaderKey") {
                    ChipListOnlyUi(
                        filterData = filters.toImmutableList(),
                        selectedFilter = value(viewModel.uiState.selectChipType),
                        onChipSelected = { selected ->
                            viewModel.sendEvent(
                                InquiryEvent.Action.FilterChipSelected(
                                    chipType = selected,
                                ),
                            )
                        },
                        listState = lazyListState,
                        scrollable = false,
                    )
                }
            }
            if (inquiries.isNotEmpty()) {
                // Each inquiry produces two items, the row and then the divider. So n inquiries
                // give 2n items plus one closing spacer; for example, 3 inquiries make 7 items
                // after the header.
                for (inquiry in inquiries) {
                    // Items get no key or content type, so rows are tracked by position only.
                    item(null, null) {
                        InquiryItem(
                            inquiry = inquiry.dataBean,
                            isExpanded = inquiry.isOpened,
                            selectChipType = chipType,
                            onDeleteClicked = ::onClickDelete,
                            onDropDownClicked = ::onDropDownClicked,
                        )
                    }
                    item(null, null, InquiryComposables.ItemSpacerSlot)
                }
                // A 100dp blank area follows the last divider, and only when the list is
                // non-empty.
                item(null, null, InquiryComposables.DividerSlot)
            }
        }
    }

    // Asks for confirmation before the inquiry is deleted.
    private fun onClickDelete(productId: String, inquiryId: String) {
        // The dialog text and button labels are fixed. Nothing is sent to the view model here; the
        // product and inquiry ids travel to ResultBundleCallback together with this screen.
        val dialogData = TwoButtonDialogFragment.DataModel(
            contentText = "삭제된 문의글은 복구할 수 없어요.\n정말 삭제 할까요?",
            confirmText = "삭제",
            cancelText = "취소",
        )
        get<NavigationEventHandler>().sendGlobalEvent(
            NavigationEvent.GoToTwoButtonDialogEvent(dialogData, ResultBundleCallback(this, productId, inquiryId)),
        )
    }

    /**
     * Forwards the tapped inquiry unchanged to the view model as OpenInquiryAnswer.
     */
    private fun onDropDownClicked(dataBean: InquiryListResponse.InquiryData) {
        viewModel.sendEvent(
            InquiryEvent.Action.OpenInquiryAnswer(
                inquiry = dataBean,
            ),
        )
    }
}
