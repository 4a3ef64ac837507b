/*
 * Shows a product's Q&A tab, either embedded in the product page or in a compact standalone mode
 * chosen by the view model. Effect collects two flows. It forwards the product page's effects
 * (product data, Q&A refresh) into ObnoVioViewModel. It turns the view model's effects into
 * dialogs, a sign-in popup, navigation and a total count sent back to the pager. Content calls
 * Effect, then builds a lazy list from the view model's uiState. Item button clicks go through
 * inquiryItemButtonClickListener back into view model events. One FocusRequester, created in
 * Content, is shared by the OneButtonDialog callback and InquiryContent.
 */
package app.obnovio

import app.product3.ProductTabType
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.tracking.PageInfo
import app.dao.PreferenceStore
import ui.typography.TypographyHelper
import androidx.compose.foundation.lazy.items
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.compose.common.AppBarLayout
import px.BrandColors
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.AppEvent
import app.event.NavigationEvent
import app.event.NavigationEvent3
import app.extension.showToast
import app.model.response.QnAListData
import app.navigation.ActivityEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.NavigationEventHandler
import app.tracking.PageInfo as TrackingPage
import app.tracking.UserTracker
import app.ui.compose.StyledText
import com.zenvarel.R
import app.page.qna.BaseEventHandler
import app.page.qna.QnaItem
import com.zenvarel.app.page.product_compose.ProductComposeEffect
import com.zenvarel.app.page.product_compose.ProductComposeEvent
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import app.model.NoItemHolder
import core.base.PagedViewModel
import core.base.TabItem
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The pager is nullable. When it is null, no product-page effects are collected and QaTotalCount
 * effects reach nobody. The index is only stored and returned by getPosition.
 */
class ObnoVioScreen(
    private val tracker: UserTracker,
    val viewModel: ObnoVioViewModel,
    private val pager: ProductComposeViewModel?,
    private val index: Int,
) : BaseComposeScreen(), TabItem, KoinComponent {

    /**
     * Resolved through Koin when the screen is constructed. The click listener uses it to open the
     * sign-in popup for guests.
     */
    private val router: ActivityEventHandler = get()

    /**
     * Must be called from composition. Both collectors live in LaunchedEffects, so they restart
     * only when their key flow instance changes and stop when this composable leaves the tree.
     */
    @Composable
    fun Effect(focusRequester: FocusRequester) {
        // render에서 pager.effect 사용하기 위해 단순 변수 할당
        val pagerEffect = pager?.uiEffect
        // This local router shadows the class field inside Effect and is looked up again on each
        // composition of Effect.
        val router: ActivityEventHandler = get()
        val dialogRouter: NavigationEventHandler = get()
        val fragmentRouter: FragmentNavigationHandler = get()

        // With a null pager, the safe call skips collect and this effect finishes at once.
        LaunchedEffect(pagerEffect) {
            pagerEffect?.collect { action ->
                if (action is ProductComposeEffect.SendProductDataToChild) {
                    // Product data handed down by the product page reaches the view model as an
                    // input event.
                    viewModel.sendEvent(
                        InquiryEvent.InquiryInput.ProductData(action.productData)
                    )
                } else if (action is ProductComposeEffect.Refresh && action.screenType == ProductTabType.QA) {
                    // A question written on the Q&A write page reloads this tab.
                    viewModel.onRefresh()
                }
            }
        }

        // Each branch maps one view model effect to a UI action; unknown effects fall through to
        // the empty else.
        LaunchedEffect(viewModel.uiEffect) {
            viewModel.uiEffect.collect { action ->
                when (action) {
                    is QaIntent.QaCountIntent.QaTotalCount -> {
                        // The safe call drops the count when this screen was built without a
                        // pager.
                        pager?.sendEvent(ProductComposeEvent.Tab.QnaTotalCount(action.qaTotalCount))
                    }
                    is QaIntent.QaLoadingIntent.QaLoadingIntentObject -> {
                        // Asks for confirmation before registering. Only a result bundle with
                        // isResult true sends DialogDismiss; a cancel or a missing key defaults to
                        // false and sends nothing.
                        val dialogData = TwoButtonDialogFragment.DataModel(
                            contentText = "등록하시겠어요?",
                            confirmText = "확인",
                            cancelText = "취소",
                        )
                        dialogRouter.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(dialogData) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    viewModel.sendEvent(InquiryEvent.Dialog2.DialogDismiss)
                                }
                            })
                    }
                    is QaIntent.QaDialogIntent.InquiryConfirmDialog -> {
                        // The callback is empty, so whatever the user picks in this dialog is
                        // ignored here.
                        val dialogData = TwoButtonDialogFragment.DataModel(
                            contentText = action.content,
                            confirmText = action.buttonText,
                        )
                        dialogRouter.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(dialogData) {})
                    }
                    is QaIntent.QaDialogIntent.OneButtonDialog -> {
                        val dialogData = TwoButtonDialogFragment.DataModel(
                            contentText = action.content,
                            confirmText = action.buttonText,
                        )
                        dialogRouter.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(dialogData) {
                                // When the dialog closes, focus goes back to the field that
                                // InquiryContent attaches this requester to.
                                focusRequester.requestFocus()
                            })
                    }
                    is QaIntent.QaProductIntent.QaProductIntentObject -> {
                        // Same sign-in popup event the click listener sends for guests.
                        router.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent())
                    }
                    is QaIntent.QaDialogIntent.QnaDeleteDialog -> {
                        val dialogData = TwoButtonDialogFragment.DataModel(
                            contentText = "정말 삭제하시겠습니까?",
                            confirmText = "확인",
                            cancelText = "취소",
                        )
                        // The item id is captured from the effect, so the delete request targets
                        // the item that raised the dialog even if the list changes while it is
                        // open.
                        dialogRouter.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(dialogData) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    viewModel.requestDeleteProductsInquiries(action.qnaItemId)
                                }
                            })
                    }
                    is QaIntent.QaDialogIntent.ReportDialog -> {
                        dialogRouter.sendGlobalEvent(
                            NavigationEvent.GoToReportDialogEvent(action.reportList) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    // reasonId is null when the report dialog did not put the key,
                                    // and it is passed on unchanged.
                                    val reasonId = bundle.getString("reasonId", null)
                                    // Launched in viewModelScope rather than the LaunchedEffect
                                    // scope, so the report request keeps running if this
                                    // composable leaves composition.
                                    viewModel.viewModelScope.launch {
                                        viewModel.requestPostItemsReport(action.qnaItemId, reasonId)
                                    }
                                }
                            })
                    }
                    is QaIntent.QaProductIntent.ObnoVioList -> {
                        // Opens the full Q&A list for the product id carried by the effect.
                        fragmentRouter.sendGlobalEvent(NavigationEvent3.GoToQaListEvent(action.productId))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Used only by the compact list. It draws one item and, for every item except the last, a 1dp
     * gray divider inset 20dp on each side.
     */
    @Composable
    fun renderQnaItem(
        qnaItem: QnAListData.DataBean,
        isLast: Boolean,
    ) {
        // The viewer's id is read once at this composition; QnaItem compares it with the writer's.
        QnaItem(
            id = get<PreferenceStore>().getUserId(),
            qnaItem = qnaItem,
            onEvent = ::inquiryItemButtonClickListener
        )
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp
                ),
                thickness = 1.dp,
                color = BrandColors.gray200
            )
        }
    }

    /**
     * Handles buttons inside a QnaItem. Other BaseEventHandler values are ignored.
     */
    private fun inquiryItemButtonClickListener(
        context: Context,
        type: BaseEventHandler,
        itemId: String?,
        widgetData: String?,
    ) {
        when (type) {
            BaseEventHandler.REPORT -> {
                // Guests get a toast and the sign-in popup and never reach the report event.
                if (viewModel.isGuest) {
                    context.showToast("회원가입/로그인 후 이용해주세요.")
                    router.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent())
                } else if (null !in arrayOf(itemId, widgetData)) {
                    // The null check above covers both arguments, so these non-null assertions
                    // cannot throw. For example, itemId "12" with widgetData null sends nothing.
                    viewModel.sendEvent(
                        InquiryEvent.ButtonClick.QnaItemClick(itemId!!, widgetData!!)
                    )
                }
            }
            BaseEventHandler.DELETE -> {
                // A null itemId means no delete dialog event is sent.
                itemId?.let { viewModel.sendEvent(InquiryEvent.QnaDelete.QnaDeleteDialog(it)) }
            }
            else -> {}
        }
    }

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.ProductQna
    }

    /**
     * Returns the index given at construction.
     */
    fun getPosition(): Int = this.index
    override fun getTracker(): AnalyticsSink = tracker
    /**
     * Exposes the same nullable pager that Effect uses.
     */
    fun getPager(): PagedViewModel? = pager

    @Composable
    override fun Content() {
        // Remembered so that recompositions keep one instance, which both Effect and
        // InquiryContent must hold for requestFocus to reach the field.
        val focusRequester = remember { FocusRequester() }

        Effect(focusRequester)

        val inquiryUiState = viewModel.uiState
        // Read once per composition. It drives both the checkbox and whether the more button
        // appears.
        val isMyInquiry: Boolean = inquiryUiState.isMyInquiry.value
        val inquiryList = inquiryUiState.qnaList.currentList

        // Refresh and load-more are switched off; the rows come only from uiState.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false,
        ) {
            // In the embedded tab, the body and the input section sit above the checkbox. In
            // compact mode, the list starts at the checkbox.
            if (!viewModel.isCompact) {
                item {
                    InquiryBodyContent(this@ObnoVioScreen, inquiryUiState)
                }
                item {
                    InquiryContent(this@ObnoVioScreen, inquiryUiState, focusRequester)
                }
            }
            item {
                MyInquiryCheckBoxContent(this@ObnoVioScreen, isMyInquiry)
            }

            if (inquiryList.isNotEmpty()) {
                // Compact mode lists every item. The embedded tab always asks for exactly three
                // slots and passes QnaListItems the index and the whole list, whatever the list
                // size.
                if (viewModel.isCompact) {
                    // isLast compares with ==, so the divider is left out for the item equal to
                    // the list's last element.
                    items(inquiryList) { item ->
                        renderQnaItem(item, isLast = inquiryList.last() == item)
                    }
                } else {
                    // 전체 목록이 아닐 때는 3개까지만 노출
                    items(count = 3, contentType = { "QnaItem" }) { index ->
                        QnaListItems(index, inquiryList, this@ObnoVioScreen)
                    }
                }
                // 3개 초과 시 더보기 버튼
                if (inquiryList.size > 3 &&
                    !isMyInquiry &&
                    !viewModel.isCompact
                ) {
                    // For example, 5 items in the embedded tab with the my-inquiry filter off
                    // shows three items plus this button. With the filter on, only the three slots
                    // appear.
                    item {
                        // A new ActionButtonItem is created on each composition and draws into
                        // this item scope.
                        ActionButtonItem(this@ObnoVioScreen).renderEmptyItem(this)
                    }
                }
            }
        }
    }

    @Composable
    override fun TopBar() {
        // Only compact mode draws an app bar; the embedded tab relies on the product page around
        // it.
        if (viewModel.isCompact) {
            AppBarLayout(
                title = { StyledText(text = "Q&A") },
                trailing = {}
            )
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        // Builds its own full-size modifier and takes no input from noItemData or onClick. It
        // centres an icon and a message 100dp below the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 100.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty_l_gray400_42),
                contentDescription = ""
            )

            StyledText(
                text = "등록된 Q&A가 없습니다.",
                modifier = Modifier.padding(
                    top = 12.dp
                ),
                style = TypographyHelper.defaultTypography.body2.copy(color = BrandColors.gray500)
            )
        }
    }

    @Composable
    override fun PlaceholderContent() {
        // A white divider 100dp thick serves as a blank block of that height.
        HorizontalDivider(
            thickness = 100.dp,
            color = Color.White,
        )
    }

}
