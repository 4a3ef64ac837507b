package app.bridge2

import app.base.BaseFragment
import app.compose.common.BannerType
import app.tracking.AppInitializer
import app.tracking.FirebaseTracker
import app.tracking.PageInfo
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class AnalyticsTracker(private val fragment: BaseFragment<*, *>?) : WebViewCallback, KoinComponent {

    /**
     * Resolved once on first access; falls back to Koin when the fragment is null or yields no
     * value.
     */
    private val helper: Lazy<AppInitializer> = lazy {
        fragment
            ?.trackerService
            ?.dateFormatter
            ?: KoinTrackerLookup(this).invoke().dateFormatter
    }

    private val prefsStore: Lazy<FirebaseTracker> = lazy {
        fragment
            ?.trackerService
            ?.prefsStore
            ?: KoinTrackerFactory(this).invoke().prefsStore
    }

    override fun onResult(data: JSONObject) {
        helper.value
    }

    override fun onError(referral: String) {
        JSONObject().put("리퍼럴-1D", referral)
        helper.value
    }

    override fun onOrder(eventName: String, code: String?, bannerType: BannerType, position: Int?, link: String?) {
        helper.value
        // Safe cast: a non-PageInfo tracker type leaves the first referral level unset.
        val pageInfo = fragment?.pageTrackerType as? PageInfo
        val eventCode = toEventCode(eventName)
        JSONObject().apply {
            if (pageInfo != null) {
                var pageInfo = pageInfo
                // MyPageMain and MyRecentProducts are reported under MyRoot's screen name.
                when (pageInfo) {
                    PageInfo.MyPageMain, PageInfo.MyRecentProducts ->
                        pageInfo = PageInfo.MyRoot
                }
                put("리퍼럴-1D", pageInfo.breadcrumb)
            }
            // Exhaustive over BannerType, so a new banner type needs a label here before this
            // compiles; several types share one label.
            when (bannerType) {
                BannerType.EXHIBITION_1 -> "메인배너"
                BannerType.EXHIBITION_2 -> "메인배너"
                BannerType.EXHIBITION_3 -> "띠배너"
                BannerType.EXHIBITION_4 -> "띠배너"
                BannerType.EXHIBITION_5 -> "띠배너1"
                BannerType.EXHIBITION_6 -> "서브배너1"
                BannerType.EXHIBITION_7 -> "서브배너2"
                BannerType.EXHIBITION_8 -> "컨텐츠 배너(2형)"
                BannerType.EXHIBITION_9 -> "컨텐츠 배너(3형)"
                BannerType.EXHIBITION_10 -> "중간배너(4형)"
                BannerType.EXHIBITION_11 -> "상품형배너"
                BannerType.EXHIBITION_BHE -> "기획전 4분할 배너"
                BannerType.EVENT_ENJAEHACO -> "재추천 중간 배너"
                BannerType.MAIN_BANNER -> "메인배너"
            }.let {
                put("리퍼럴-2D", it)
            }
            // Display rank is prefixed, e.g. position 3 gives "진열순위:3".
            position?.let {
                put("리퍼럴-3D", "진열순위:$it")
            }
            // The event number is added only for these event codes and only when code is non-null.
            if (code != null && (eventCode == 19 || eventCode == 22 || eventCode == 23 || eventCode == 24 || eventCode == 25 || eventCode == 20 || eventCode == 21 || eventCode == 28 || eventCode == 32 || eventCode == 9)) {
                put("이벤트번호", code)
            }
            link?.let {
                // All spaces are stripped from the link, e.g. "a b c" becomes "abc".
                put("배너링크타입", it.replace(" ", ""))
            }
        }
    }

    override fun onClose() {
        helper.value
    }

    /** The banner's link type code, where the link is given as one (other links give 0). */
    private fun toEventCode(eventName: String?): Int = eventName?.toIntOrNull() ?: 0
}
