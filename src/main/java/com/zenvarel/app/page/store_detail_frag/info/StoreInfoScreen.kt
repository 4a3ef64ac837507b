package com.zenvarel.app.page.store_detail_frag.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import analytics.AnalyticsSink
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import com.zenvarel.R
import com.zenvarel.RootApplication
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.UiEvent
import core.base.CoreLazyColumn
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent as GlobalEvent
import app.extension.onClick
import app.model.NoItemHolder
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import app.tracking.UserTracker
import app.ui.components.InfoRow

/**
 * Shows the seller's store info as a list of rows. A row appears only when its value is present.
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
        // Every row below is built from this one seller snapshot read during composition.
        val seller = viewModel.seller
        // The rows come from the seller the page was opened with; nothing is loaded.
        CoreLazyColumn(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            noItemData = NoItemHolder(
                title = "매장 정보가 없어요.",
                image = R.drawable.ic_default_line_r_40,
            ),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false,
        ) {
            // The spacers bracket the rows, so they stay first and last whichever rows appear.
            item { Spacer(Modifier.height(20.dp)) }
            val hours = seller.operation_time
            if (!hours.isNullOrEmpty()) {
                item { InfoRow("영업시간", hours) }
            }
            val telephone = seller.telephone
            if (!telephone.isNullOrEmpty()) {
                // Tapping the number asks for confirmation before any call is placed.
                telephone.let { phone ->
                    item { Box(Modifier.onClick(onClick = this@StoreInfoScreen::clickTelephone)) { InfoRow("연락처", phone) } }
                }
            }
            val kakaoTalkId = seller.kakao_talk_id
            if (!kakaoTalkId.isNullOrEmpty()) {
                kakaoTalkId.let { kakaoId ->
                    item { Box(Modifier.onClick(onClick = this@StoreInfoScreen::clickKakaoTalkId)) { InfoRow("카카오톡 ID", kakaoId) } }
                }
            }
            item { Spacer(Modifier.height(20.dp)) }
        }
    }

    @Composable
    override fun TopBar() {
        val seller = viewModel.seller
        Box {
            AppBarLayout(
                { AppBarBackIcon() },
                { AppBarTitle(modifier = Modifier.padding(horizontal = 100.dp), titleText = seller.name.orEmpty()) },
            )
        }
    }

    fun clickTelephone() {
        // Both handlers are resolved from Koin on each tap, not held by the screen.
        val eventSender: WebNavigationHandler = get()
        val globalEventSender: NavigationEventHandler = get()
        val dialogBaseData = TwoButtonDialogFragment.DataModel(
            titleText = null,
            contentText = "확인을 누르시면 셀러에게\n전화를 연결할 수 있어요.",
            contentSubText = null,
            confirmText = "확인",
            cancelText = "취소",
        )
        // The dialog's result goes to TelephoneResultHandler, which decides whether to dial.
        globalEventSender.sendGlobalEvent(
            GlobalEvent.GoToTwoButtonDialogEvent(dialogBaseData, TelephoneResultHandler(this, eventSender))
        )
    }

    fun clickKakaoTalkId() {
        // When the application instance or clipboard service is unavailable, no clip is set.
        val clipboard = RootApplication.instance?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The ID is read again from the view model at tap time, not taken from the rendered row.
        val clip = ClipData.newPlainText("카카오톡 아이디", viewModel.seller.kakao_talk_id)
        clipboard?.setPrimaryClip(clip)
        viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("판매자의 카톡 ID를 복사했어요."))
    }
}
