package app.bridge2

import app.base.BaseFragment
import com.zenvarel.app.page.web_act.WebActivity

/** Web and chat pages a screen opens outside the app; as a list row's web link (the cancel page's privacy terms) it opens the page at the url under the given title. */
class WebNavigator(val baseFragment: BaseFragment<*, *>) : LoginCallback {

    override fun onLoginSuccess() {}

    override fun onLoginFailed(type: String?, ip: String?) {
        val url = type ?: return
        baseFragment.startActivity(WebActivity.createWebIntent(baseFragment.requireContext(), url, ip))
    }

    /** The customer-service channel, in KakaoTalk when it is installed, else in the browser. */
    fun openKakaoConsultLink() {
        baseFragment.startActivity(WebActivity.getKakaoPlusIntent(baseFragment.requireContext()))
    }
}
