/*
 * Handles NavigationEvent2 on the main activity by starting other activities: web pages, dial and
 * browser intents, the inquiry email, social login and result-returning launches. A when
 * expression picks the action for each event subtype, and most branches start their intent
 * directly on the activity. SNS login instead goes through the current fragment, so the result
 * returns there. Two branches fall back when the first launch fails. An intent that cannot start
 * opens the store page for its package, and the channel link opens in a browser when the app
 * package is missing.
 */
package app.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.common.ui.FeedbackMailer
import app.event.NavigationEvent2
import logging.Logger
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.login_act.SocialLoginActivity
import com.zenvarel.app.page.web_act.WebActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.UUID

class WebNavigationHandler constructor(app: RootApplication) : AbsGlobalEventHandler<NavigationEvent2>(app) {
    override fun onGlobalEvent(activity: MainActivity, event: NavigationEvent2) {
        when (event) {
            is NavigationEvent2.EventWithoutDataA -> {
                // The URL comes from preferences under business_info_url, falling back to an empty
                // string when unset.
                activity.startActivity(
                    WebActivity.intentFactory.createWebIntent(
                        activity, activity.dataManager.dataTable.prefs.getString(
                            "business_info_url",
                            ""
                        ), "사업자정보확인"
                    )
                )
            }
            is NavigationEvent2.EventWithoutDataB -> {
                activity.startActivity(
                    WebActivity.intentFactory.getKakaoChannelIntent()
                )
            }
            is NavigationEvent2.EventWithoutDataC -> {
                activity.startActivity(
                    WebActivity.intentFactory.getPrivacyIntent(activity)
                )
            }
            is NavigationEvent2.EventWithoutDataD -> {
                activity.startActivity(
                    WebActivity.intentFactory.getTermsIntent(activity)
                )
            }
            is NavigationEvent2.GoToActivityForResult -> {
                val callback = ActivityForResultCallback(event)
                // lateinit lets the result callback refer to the launcher that is only assigned by
                // the register call.
                lateinit var launcher: ActivityResultLauncher<Intent>
                launcher = activity.activityResultRegistry.register(
                    "nav_result_" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    launcher.unregister()
                    callback.onActivityResult(result)
                }
                // With no intent, the launcher is unregistered at once and nothing is launched.
                event.intent?.let { launcher.launch(it) } ?: launcher.unregister()
            }
            is NavigationEvent2.GoToCallEvent -> {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(event.number))
                activity.startActivity(intent)
            }
            is NavigationEvent2.GoToEmailEvent -> {
                // A null email is passed as an empty string.
                FeedbackMailer.sendInquiryEmail(activity, event.email.orEmpty())
            }
            is NavigationEvent2.GoToIntentEvent -> {
                try {
                    activity.startActivity(event.intent)
                } catch (e: Exception) {
                    // On any launch failure, the intent's target package, if set, is used to open
                    // its store page; without a package the failure is dropped.
                    val pkg = event.intent.`package`
                    if (!pkg.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
                        activity.startActivity(intent)
                    }
                }
            }
            is NavigationEvent2.GoToReviewModifyEvent -> {
                throw NullPointerException()
            }
            is NavigationEvent2.GoToReviewWriteEvent -> {
                throw NullPointerException()
            }
            is NavigationEvent2.GoToSnsLoginEvent -> {
                val intent = SocialLoginActivity.createIntent(activity, null)
                // Started from the current fragment with request code 24155 so the result is
                // delivered to that fragment; with no fragment, nothing starts.
                activity.currentBaseFragment?.startActivityForResult(intent, 24155)
            }
            is NavigationEvent2.GoToThirdPartyOrderEvent -> {

                activity.startActivity(
                    WebActivity.intentFactory.createWebIntent(
                        activity, event.url
                        , "구매조건 및 개인정보 제3자 제공"
                    )
                )
            }
            is NavigationEvent2.GoToWebEvent -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.link))
                activity.startActivity(intent)
            }
            is NavigationEvent2.GoToYellowIdEvent -> {
                var yellowId = event.yellowId
                try {
                    // Encoding makes the id safe in a URI path; if it fails, the raw id is kept.
                    yellowId = URLEncoder.encode(yellowId, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    Logger.error(e, e.message!!)
                }
                val kakaoChId = "@$yellowId"
                val uri: Uri = Uri.parse("http://goto.kakao.com/$kakaoChId")

                val `package` = "com.kakao.talk"
                // URI 스킴이 실행 가능한지 PackageManager로 확인
                val pm: PackageManager = activity.packageManager
                try {
                    // Throws NameNotFoundException when the com.kakao.talk package is not
                    // installed, which skips straight to the browser fallback.
                    pm.getApplicationInfo(`package`, PackageManager.GET_META_DATA)
                    // 앱이 설치된 경우
                    val intent = Intent.parseUri("intent://plusfriend/friend/$kakaoChId#Intent;scheme=kakaoplus;package=com.kakao.talk;end", Intent.URI_INTENT_SCHEME)
                    activity.startActivity(intent)
                    // Returns so the browser fallback below is not started as well.
                    return
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.error(e, e.message!!)
                } catch (e: URISyntaxException) {
                    Logger.error(e, e.message!!)
                }

                // Fallback URL 적용
                // 브라우저를 실행하여 URI를 실행
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Reached when the package is missing or the intent URI fails to parse; opens the
                // same channel through the http URL.
                activity.startActivity(intent)
            }
        }
    }
}
