package com.zenvarel.app.page.main_my_page_frag

import app.event.NavigationEvent2
import app.navigation.WebNavigationHandler
import com.zenvarel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Where the customer-center page's buttons lead: a call, the Kakao chats (through its view model), the privacy policy. */
class CustomerCenterNavigator(private val screen: CustomerCenterScreen) : KoinComponent {
    fun onCall() {
        get<WebNavigationHandler>().sendGlobalEvent(
            NavigationEvent2.GoToCallEvent("tel:" + get<android.content.Context>().getString(R.string.zenvarel_call_number))
        )
    }

    fun onKakao() = open(CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI)

    fun onSellerEntry() = open(CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI_SELLER)

    fun onSellerEntryLink() = open(CustomerCenterGoToPageType.GOTO_PRIVACY)

    private fun open(type: CustomerCenterGoToPageType) = screen.getViewModel().sendEvent(MyPageEvent.Navigate.Open(type))
}

/** What the page starts for an effect: the privacy policy page, or the Kakao chat. */
enum class CustomerCenterEffectType { PRIVACY, KAKAO }

val MyPageEffect.StartActivityEffect.effectType: CustomerCenterEffectType
    get() = if (type == CustomerCenterGoToPageType.GOTO_PRIVACY) CustomerCenterEffectType.PRIVACY else CustomerCenterEffectType.KAKAO
