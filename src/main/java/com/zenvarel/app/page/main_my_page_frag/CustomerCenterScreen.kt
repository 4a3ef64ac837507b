/*
 * Builds the customer center page as a Compose screen: Content first starts an effect collector,
 * then draws the page from the view model's state. Page texts come from the state's myPageData,
 * with an empty bean in its place so the layout still renders before data arrives. The call, Kakao
 * and seller entry taps go to a navigator built with this screen. Start-activity effects from the
 * view model become Android intents that open either the privacy page or the Kakao channel chat.
 * The view model and tracker reach the base screen through its overrides.
 */
package com.zenvarel.app.page.main_my_page_frag

import analytics.AnalyticsSink
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import com.zenvarel.app.page.web_act.WebActivity
import com.zenvarel.app.page.MainActivity
import customercenter.CustomerCenterButtons
import customercenter.CustomerCenterInfoText
import customercenter.CustomerCenterTitle
import customercenter.SellerEntrySection
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import theme.BrandColors
import appbar.AppTopBar
import app.tracking.UserTracker

class CustomerCenterScreen(
    tracker: UserTracker,
    private val viewModel: CustomerCenterViewModel
) : BaseComposeScreen() {
    /**
     * The UserTracker from the constructor is kept typed as AnalyticsSink, the type that
     * getTracker returns.
     */
    private val tracker: AnalyticsSink = tracker
    /**
     * Handles the call, Kakao and seller entry taps from the page; it receives this screen
     * instance when it is created.
     */
    private val navigator = CustomerCenterNavigator(this)

    @Composable
    fun ServiceCenterContent() {
        // Falls back to empty texts while the page data is not available
        val serviceCenter = valueOrNull(viewModel.state<CustomerCenterState>().myPageData) as TextsData.DataEntity.ServiceCenterBean.MyPageBean?
            ?: TextsData.DataEntity.ServiceCenterBean.MyPageBean()

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.background)
                .verticalScroll(rememberScrollState())
        ) {
            Column {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 30.dp)
                        .fillMaxSize()
                ) {
                    CustomerCenterTitle(
                        text = "무엇을 도와드릴까요?",
                        modifier = Modifier.padding(bottom = 4.dp)
                    )

                    // A missing time text becomes an empty string, so both CustomerCenterInfoText
                    // calls always get a non-null string.
                    val time = serviceCenter.call_delivery_consulting_time_text ?: ""
                    val restTime = serviceCenter.call_delivery_consulting_rest_time_text ?: ""

                    CustomerCenterInfoText(
                        text = time
                    )
                    CustomerCenterInfoText(
                        text = restTime
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The call tap is a method reference to the navigator, and the Kakao tap
                        // is a lambda that calls the navigator's onKakao.
                        CustomerCenterButtons(
                            onClick = navigator::onCall,
                            onKakao = { navigator.onKakao() }
                        )
                    }

                    Divider(
                        modifier = Modifier.padding(vertical = 40.dp),
                        color = BrandColors.divider,
                        thickness = 8.dp
                    )

                    Column(modifier = Modifier.fillMaxSize()) {
                        // The seller entry text comes straight from the bean, and both the section
                        // tap and its link tap go to the navigator.
                        SellerEntrySection(
                            text = serviceCenter.seller_entry_text,
                            onClick = navigator::onSellerEntry,
                            onLinkClick = { navigator.onSellerEntryLink() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun CustomerCenterEffect() {
        val effect = viewModel.effect<MyPageEffect>()
        val context = LocalContext.current
        // This is keyed on the effect flow, so collection restarts only when effect() returns a
        // different flow. The coroutine is cancelled when this composable leaves the composition.
        LaunchedEffect(effect) {
            effect.onEach { event ->
                if (event is MyPageEffect.StartActivityEffect) {
                    when (event.effectType) {
                        CustomerCenterEffectType.PRIVACY -> {
                            // This needs the composable to be hosted in MainActivity, because the
                            // cast throws a ClassCastException for any other context.
                            val intent = WebActivity.WebIntents.getPrivacyIntent(context as MainActivity)
                            context.startActivity(intent)
                        }

                        CustomerCenterEffectType.KAKAO -> {
                            // ACTION_VIEW on the chat URL lets the system choose which app or
                            // browser opens it.
                            val kakaoIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://pf.kakao.com/_CHANNEL_ID/chat")
                            )
                            context.startActivity(kakaoIntent)
                        }
                    }
                }
            }.collect()
        }
    }

    /**
     * Gives the base screen the same view model this screen reads state and effects from.
     */
    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        // The effect collector is placed ahead of the page body, so effects are observed for as
        // long as the content is shown.
        CustomerCenterEffect()
        ServiceCenterContent()
    }

    @Composable
    override fun EmptyContent() {
        AppTopBar(
            title = { },
            navigationIcon = { }
        )
    }

}
