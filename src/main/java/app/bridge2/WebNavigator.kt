package app.bridge2

import app.base.BaseFragment
import com.zenvarel.app.page.web_act.WebActivity

/** Web and chat pages a screen opens outside the app. */
class WebNavigator(val baseFragment: BaseFragment<*, *>) {

    /** The customer-service channel, in KakaoTalk when it is installed, else in the browser. */
    fun openKakaoConsultLink() {
        baseFragment.startActivity(WebActivity.getKakaoPlusIntent(baseFragment.requireContext()))
    }
}
