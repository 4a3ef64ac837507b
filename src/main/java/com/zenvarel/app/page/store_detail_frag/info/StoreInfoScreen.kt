/*
 * Renders a store's info tab as a Compose list built from the view model's seller: opening hours,
 * telephone and KakaoTalk ID rows, each added only when its value passes the ArrayUtils check,
 * placed between fixed start and end items. Tapping the telephone row raises a global two-button
 * dialog event whose result goes to TelephoneResultHandler, which reads the number back through
 * this screen's viewModel. Tapping the KakaoTalk row copies the ID to the clipboard and sends a
 * toast through the view model. EmptyContent shows the app bar with the seller name and a progress
 * indicator while isLoaded is false.
 */
package com.zenvarel.app.page.store_detail_frag.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import analytics.AnalyticsSink
import appbar.AppBarLayout
import appbar.Title
import com.zenvarel.R
import com.zenvarel.RootApplication
import common.CommonComposeItems
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.CommonEvents
import core.CoreLazyColumn
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent as GlobalEvent
import app.model.NoItemHolder
import app.navigation.NavigationEventHandler as AbsGlobalEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import progress.LoadingIndicator
import px.BrandColors as AppColors
import app.tracking.UserTracker
import tt.ArrayUtils
import widget.InfoRow

/**
 * viewModel is internal rather than private so TelephoneResultHandler can reach the seller's
 * telephone when the dialog returns.
 */
class StoreInfoScreen(
    private val tracker: UserTracker,
    internal val viewModel: StoreInfoViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    @Composable
    override fun Content() {
        // Seller is read during composition, so the rows reflect whatever it held at that point.
        val seller = viewModel.seller
        CoreLazyColumn(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            emptyItem = NoItemHolder(
                text = "매장 정보가 없어요.",
                iconResId = R.drawable.ic_default_line_r_40,
            ),
            refreshEnabled = false,
        ) {
            // Fixed first item, added whichever rows follow.
            item(content = CommonComposeItems.ItemNone)
            val operationTime = seller.operation_time
            // The hours row is added only when this check passes; the !! below throws if a null
            // value ever gets past it.
            if (!ArrayUtils.isAnyNullOrEmpty(null, operationTime)) {
                operationTime!!.let { hours -> item { InfoRow("영업시간", hours) } }
            }
            val telephone = seller.telephone
            if (!ArrayUtils.isAnyNullOrEmpty(null, telephone)) {
                // Bound reference, so a tap runs clickTelephone on this screen instance and opens
                // the confirm dialog.
                telephone!!.let { phone ->
                    item { InfoRow("연락처", phone, this@StoreInfoScreen::clickTelephone) }
                }
            }
            val kakaoTalkId = seller.kakaoTalkId
            if (!ArrayUtils.isAnyNullOrEmpty(null, kakaoTalkId)) {
                kakaoTalkId!!.let { kakaoId ->
                    item { InfoRow("카카오톡 ID", kakaoId, this@StoreInfoScreen::clickKakaoTalkId) }
                }
            }
            // Closing item is always added, so the list ends the same way whether zero or three
            // rows were shown.
            item(content = CommonComposeItems.ItemEnd)
        }
    }

    @Composable
    override fun EmptyContent() {
        val seller = viewModel.seller
        Box {
            AppBarLayout(
                CommonComposeItems.NavigationIcon,
                { Title(modifier = Modifier.padding(horizontal = 100.dp), text = seller.name.orEmpty()) },
            )
            // Progress bar under the app bar until the screen has loaded
            if (!isLoaded.value) {
                // Aligned to the bottom of the Box, so the indicator sits under the app bar.
                LoadingIndicator(Modifier.align(Alignment.BottomCenter), AppColors.Primary, 1)
            }
        }
    }

    fun clickTelephone() {
        // Both handlers are resolved from Koin on each click; eventSender is not used here but is
        // handed to the result handler, which places the call.
        val eventSender: WebNavigationHandler = get()
        val globalEventSender: AbsGlobalEventHandler = get()
        val dialogBaseData = TwoButtonDialogFragment.DataModel(
            title = null,
            message = "확인을 누르시면 셀러에게\n전화를 연결할 수 있어요.",
            subMessage = null,
            buttonOnTxt = "확인",
            buttonOffTxt = "취소",
        )
        // The number is not captured here; the handler rereads it on confirm, so it uses the
        // seller's value at that time.
        globalEventSender.sendGlobalEvent(
            GlobalEvent.GoToTwoButtonDialogEvent(dialogBaseData, TelephoneResultHandler(this, eventSender))
        )
    }

    fun clickKakaoTalkId() {
        // Safe cast and nullable instance: if either is missing, clipboard is null and the copy is
        // skipped, yet the toast below is still sent.
        val clipboard = RootApplication.instance?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("카카오톡 아이디", viewModel.seller.kakaoTalkId)
        clipboard?.setPrimaryClip(clip)
        viewModel.sendCommonEvent(CommonEvents.Toast.ToastMessage("판매자의 카톡 ID를 복사했어요."))
    }
}
