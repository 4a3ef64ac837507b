/*
 * Hosts the login and sign-up web page in a WebView and links it to native code both ways. The
 * page calls LoginBridge, whose listener here starts social logins, saves the access token,
 * forwards analytics events and loads PASS pages. Native results go back to the page as
 * javascript:postMessage(...) URLs. appLoginManager.tab picks the page and tracker, with 4 for
 * sign-up and 5 for login. Login ends by starting IntroActivity and finishing the host, and
 * cookies are cleared both when the WebView is built and when the fragment is destroyed.
 */
package com.zenvarel.app.page.login_act

import analytics2.TrackingEvent
import analytics2.AnalyticsEvent
import analytics2.AnalyticsEvent2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import app.base.BaseWebViewFragment
import com.airbnb.epoxy.m0_2
import com.zenvarel.RootApplication
import com.zenvarel.app.page.certification_act.CertificationFragment
import com.zenvarel.app.page.intro_act.IntroActivity
import com.zenvarel.app.page.web_act.WebActivity
import androidx.core.content.IntentCompat
import com.facebook.internal.Utility
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.snackbar.showFragmentMessage
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import app.tracking.PageInfo as TrackerPage

/**
 * The host activity must be a LoginActivity, because appLoginManager and lastBundle cast activity
 * to it on first use and would throw under any other host or before attach.
 */
class LoginFragment : BaseWebViewFragment<LoginViewModel>(), KoinComponent {
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Returns the Koin-injected instance, so the base class and the observer in onCreate work on
     * the same LoginViewModel.
     */
    override val viewModel: LoginViewModel get() = loginViewModel

    /**
     * The page's JavaScript reaches LoginBridge through a global object with this name.
     */
    private val BRIDGE_NAME = "NATIVE_BRIDGE"

    companion object {
        /** The answer of the cookie wipe when the page closes: nothing waits for it. */
        @JvmStatic
        fun ignoreDestroyResult(removed: Boolean) {}
    }
    /**
     * The !! throws if LoginActivity has no login manager yet. Because lazy caches the value, the
     * first read fixes it for the fragment's life.
     */
    private val appLoginManager by lazy { (activity as LoginActivity).appLoginManager!! }
    private val lastBundle by lazy { (activity as LoginActivity).lastBundle }

    /**
     * Starts as an EMAIL person, so clickLoginCompleteButton still has a type to save when no
     * social login ran. onActivityResult replaces it after a social login.
     */
    var socialPerson: SocialPerson = SocialPerson(SocialType.EMAIL) // 초기화 안되어 있어 최초상태 저장

    /**
     * Receives the calls the page makes through LoginBridge. Methods that touch the WebView post
     * to it, because bridge calls run on a WebView background thread.
     */
    private val loginBridgeListener = object : LoginBridgeListener {
        override fun toastMessage(message: String) {
            context?.run {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        override fun clientLogin(arguments: List<String>) {

        }

        // Any other string does nothing. Each known one starts SocialLoginActivity for a result.
        override fun clickSocialLoginButton(socialType: String) {
            when (socialType) {
                "kakao" -> { kakaoLogin() }
                "naver" -> { naverLogin() }
                "apple" -> { appleLogin() }
                "google" -> { googleLogin() }
                "facebook" -> { faceBookLogin() }
            }
        }

        // An empty token is ignored. socialPerson is copied to the login manager first because
        // sns_login_type is read back from there. The commits write synchronously before
        // loginComplete leaves the screen, so after a Kakao login the ordinal of KAKAO_ID is
        // stored.
        override fun clickLoginCompleteButton(accessToken: String) {
            if (accessToken.isNotEmpty()) {
                appLoginManager.socialPerson = socialPerson
                dataManager.repository.preferences.edit().putString("access_token", accessToken).commit()
                dataManager.repository.preferences.edit().putInt("sns_login_type", appLoginManager.socialPerson.type.ordinal).commit()
                dataManager.repository.preferences.edit().putBoolean("is_first_login", true).commit()
                loginComplete()
            }
        }

        // Ignores its value and finishes the host without starting IntroActivity.
        override fun goToMain(value: String) {
            activity?.finish()
        }

        // Only the exact string "true" acts, stepping back in the WebView history when possible.
        override fun closeWindow(value: String) {
            if(value == "true") {
                onBackPressed()
            }
        }

        override fun loadPassUrl(url: String) {
            webView?.post {
                webView?.loadUrl(url)
            }
        }

        override fun postPassResultNo(resultNo: String) {
            postPassResultMessage(resultNo)
        }

        // The tracker name is matched ignoring case, and any unknown name is only logged. A
        // non-blank eventValue must be a JSON object whose top-level keys become event properties,
        // so {"step":1} adds step=1. Invalid JSON is logged and the event is still sent without
        // properties.
        override fun trackingEvent(tracker: String, eventName: String, eventValue: String) {
            Logger.info("trackingEvent >> trackerType : $tracker")
            Logger.info("trackingEvent >> eventName : $eventName")
            Logger.info("trackingEvent >> eventValue : $eventValue")

            when(tracker.lowercase()) {
                "amplitude" -> {
                    val event = TrackingEvent.CustomEvent(eventName)
                    if(!eventValue.isBlank()) {
                        try {
                            JSONObject(eventValue).let { json -> json.keys().forEach { event.payload.put(it, json.get(it)) } }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    event.send()
                }
                "appsflyer" -> {
                    val event = AnalyticsEvent.CustomEvent(eventName)
                    if(!eventValue.isBlank()) {
                        try {
                            // The helper turns the JSON object into a map before it is merged into
                            // the attributes.
                            event.attributes.putAll(Utility.convertJSONObjectToHashMap(JSONObject(eventValue)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    event.track()
                }
                "braze" -> {
                    val event = AnalyticsEvent2.CustomEvent(eventName)
                    if(!eventValue.isBlank()) {
                        try {
                            JSONObject(eventValue).let { json -> json.keys().forEach { event.params.put(it, json.get(it)) } }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    event.send()
                }
            }
        }
    }

    // tab 4: 회원가입, 5: 로그인
    override val pageTrackerType: TrackerPage?
        get() = when (appLoginManager.tab) {
            4 -> TrackerPage.SignupEntry
            5 -> TrackerPage.LoginEntry
            else -> null
        }

    /**
     * Sends the page event only for tabs 4 and 5. Tab 4 also sends a page-view event through
     * appboyHelper, but not in debug builds.
     */
    override fun printTracker() {
        if(appLoginManager.tab == 4) {
            trackerService.eventLogger.sendEvent(pageTrackerType?.description ?: "")
            val appboyHelper = trackerService.appboyHelper
            Logger.verbose("sendJoinPage")
            if (!RootApplication.isDebugMode()) {
                appboyHelper.trackEvent("af_login_pageview", HashMap())
            }
        } else if(appLoginManager.tab == 5) {
            trackerService.eventLogger.sendEvent(pageTrackerType?.description ?: "")
        }
    }

    /**
     * Wipes cookies and web storage before the base teardown, so the next login starts without a
     * session. The removal callback is not awaited.
     */
    override fun onDestroy() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { }
        cookieManager.flush()
        WebStorage.getInstance().deleteAllData()
        super.onDestroy()
    }

    /**
     * Request code 24155 is shared by all five social launchers. On RESULT_OK, a returned
     * SocialPerson is saved and posted to the page, and a missing extra does nothing. Any other
     * result shows a failure message with the account type label, which is empty when no person
     * came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 24155 && resultCode == Activity.RESULT_OK) {
            // 소셜 로그인 성공
            data?.let { IntentCompat.getParcelableExtra(it, "SocialPerson", SocialPerson::class.java) }?.let {
                // 소셜 로그인 정보를 저장함
                socialPerson = it
                // 회원가입/로그인 웹으로 전달
                socialLoginPostMessage(socialPerson)
            }
        } else if (requestCode == 24155 && resultCode != Activity.RESULT_OK) {
            val propertyJsonObject = JSONObject()

            val failedPerson = data?.let { IntentCompat.getParcelableExtra(it, "SocialPerson", SocialPerson::class.java) }

            propertyJsonObject.put("계정타입", failedPerson?.type?.slug)

            trackerService.dateFormatter

            val accountType = failedPerson?.type?.label ?: ""

            showFragmentMessage("$accountType 계정 로그인을 실패했습니다.")
        }
    }

    /**
     * Clears cookies before building the view, so the page opens logged out. JavaScript and DOM
     * storage are on for the page and the bridge. LOAD_NO_CACHE makes every load fetch from the
     * network.
     */
    override fun onCreateWebView(): WebView = requireContext().let { ctx ->
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { }
        cookieManager.flush()
        WebView(ctx).apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            overScrollMode = View.OVER_SCROLL_ALWAYS
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // The bridge is registered before the first loadUrl below, so page scripts can see it
            // from the start.
            addJavascriptInterface(LoginBridge(requireContext(), loginBridgeListener), BRIDGE_NAME)
            // The client sends certification pages to CertificationFragment and Google Docs links
            // to WebActivity. Other outside links open through ACTION_VIEW.
            webViewClient = LoginWebViewClient(
                zenvaRelSession = dataManager.repository,
                pushToCertificationFragment = { pageUrl ->
                    pushFragment(CertificationFragment.actionWithUrl(pageUrl))
                },
                googleDocsListener = { pageUrl ->
                    requireContext().startActivity(WebActivity.getGoogleDocsIntent(requireContext(), pageUrl))
                },
                outLinkListener = { url ->
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            )
        }.also {
            // Tab 5 loads the login page and tab 4 the sign-up page. Any other tab leaves the
            // WebView empty.
            if (appLoginManager.tab == 5) {
                it.loadUrl("https://member.shop.example/login?deviceType=aos&deviceOs=android")
            } else if (appLoginManager.tab == 4) {
                it.loadUrl("https://member.shop.example/?deviceType=aos&deviceOs=android")
            }
        }
    }

    /**
     * Returns false after going back inside the page history. The base class handles back only
     * when no history remains.
     */
    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return false
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any emitted profile data ends the login, just as the token path does.
        viewModel.lvMyProfileData.observe(this) {
            loginComplete()
        }

        // The certification id is posted to the page as a PASS result only when isResult is true
        // and the id is present. Otherwise the result is dropped.
        setFragmentResultListener("request_certification") { _, bundle ->
            Logger.debug("setFragmentResultListener <${bundle.getString("verificationResultId")}>")
            if (bundle.getBoolean("isResult")) {
                bundle.getString("verificationResultId")?.let {
                    postPassResultMessage(it)
                }
            }
        }
    }

    // region 로그인 연동
    fun kakaoLogin() = startActivityForResult(SocialLoginActivity.createIntent(requireContext(), SocialType.KAKAO_ID), 24155)

    /**
     * Each launcher uses request code 24155, so onActivityResult handles all their results in one
     * branch.
     */
    fun faceBookLogin() = startActivityForResult(SocialLoginActivity.createIntent(requireContext(), SocialType.FACE_BOOK), 24155)

    fun naverLogin() = startActivityForResult(SocialLoginActivity.createIntent(requireContext(), SocialType.NAVER_ID), 24155)

    fun googleLogin() = startActivityForResult(SocialLoginActivity.createIntent(requireContext(), SocialType.GOOGLE), 24155)

    fun appleLogin() = startActivityForResult(
        SocialLoginActivity.createIntentByAppleId(requireContext(),
            clientId = "YOUR_APPLE_SERVICE_ID",
            redirectUri = "https://member.partner.example/v2/apple/callback"
        ), 24155)

    /**
     * PASS 인증 결과 값의 JS Bridge
     */
    fun postPassResultMessage(passAppResultNo: String) {
        // Builds a JavaScript object literal, not strict JSON, with the number inserted as is. For
        // example, "A1" gives resultNo: "A1".
        val message = "{type: \"passAppResult\", result: {state: \"success\", resultNo: \"$passAppResultNo\"}}"

        // Posted because this also runs from bridge calls off the main thread.
        webView?.post {
            webView?.loadUrl("javascript:postMessage($message)")
        }
    }

    /**
     * 소셜 로그인 정보를 JS로 전송
     */
    private fun socialLoginPostMessage(socialPerson: SocialPerson) {
        // Collects key: "value" pairs, each ending in a comma. Null fields show as the text null
        // through the string templates.
        val data = StringBuilder().apply {
            append("email : \"${socialPerson.email}\",")
            append("id : \"${socialPerson.snsSelpiId}\",")
            append("mobile : \"${socialPerson.phoneNumber}\",")

            // 생년월일 문자열에서 월, 일, 연도를 잘라냄
            val birthMonth = socialPerson.birthday?.let {
                // The birthday is cut by position: month from 5 to 7, day from 8 to 10 and year
                // from 0 to 4. "1990-03-15" gives birthday "03-15" and birthyear "1990". A string
                // too short yields an empty part.
                try {
                    it.substring(5, 7)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    ""
                }
            } ?: ""
            val birthDay = socialPerson.birthday?.let {
                try {
                    it.substring(8, 10)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    ""
                }
            } ?: ""
            // With no birthday, both parts are empty and the value is "-".
            append("birthday : \"$birthMonth-$birthDay\",")
            val birthYear = socialPerson.birthday?.let {
                try {
                    // A non-numeric year, or a null or too short birthday, gives birthyear "0".
                    it.substring(0, 4).toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    0
                }
            } ?: 0
            append("birthyear : \"$birthYear\",")
            append("gender : \"${socialPerson.gender}\",")

            // Adds fields for each provider: Kakao agreements and group token, SECURE_ID combined
            // ids and Apple token. Other types add nothing.
            when (socialPerson.type) {
                SocialType.KAKAO_ID -> {
                    var agreements = ""
                    // Joins the terms with commas and drops the trailing one. No terms gives an
                    // empty string.
                    socialPerson.allowedServiceTerms.forEach { term ->
                        agreements += "$term,"
                    }

                    append("agreements : \"${agreements.removeSuffix(",")}\",")
                    append("groupUserToken : \"${socialPerson.kakaoGroupUserToken}\",")
                }

                SocialType.SECURE_ID -> {
                    // Both lists use the same four checks in the same order, so the nth id matches
                    // the nth service name.
                    val snsCommonId = StringBuffer()
                    if(!socialPerson.snsBrandiId.isNullOrEmpty()) { snsCommonId.append("${socialPerson.snsBrandiId},") }
                    if(!socialPerson.snsHiverId.isNullOrEmpty()) { snsCommonId.append("${socialPerson.snsHiverId},") }
                    if(!socialPerson.snsSelpiId.isNullOrEmpty()) { snsCommonId.append("${socialPerson.snsSelpiId},") }
                    if(!socialPerson.snsZenvaRelId.isNullOrEmpty()) { snsCommonId.append("${socialPerson.snsZenvaRelId},") }
                    append("snsCommonId : \"${snsCommonId.removeSuffix(",")}\",")

                    val snsServiceType = StringBuffer()
                    if(!socialPerson.snsBrandiId.isNullOrEmpty()) { snsServiceType.append("brandi,") }
                    if(!socialPerson.snsHiverId.isNullOrEmpty()) { snsServiceType.append("hiver,") }
                    if(!socialPerson.snsSelpiId.isNullOrEmpty()) { snsServiceType.append("selpi,") }
                    if(!socialPerson.snsZenvaRelId.isNullOrEmpty()) { snsServiceType.append("zenvarel,") }
                    append("snsServiceType : \"${snsServiceType.removeSuffix(",")}\",")
                }

                SocialType.APPLE_ID -> {
                    append("id_token : \"${socialPerson.encodedQuery}\",")
                }

                else -> {}
            }
        }

        // The type's slug followed by UserInfo becomes the message type. The last trailing comma
        // is removed so the object literal ends on a value.
        val webFunctionName = "${socialPerson.type.slug}UserInfo"
        val postAction = "javascript:postMessage(${getSocialLoginPostMessage(webFunctionName, data.toString().removeSuffix(","))})"
        Logger.verbose("TAG : javascript:postMessage($webFunctionName)")
        // Loads directly without post because it is called from onActivityResult on the main
        // thread.
        webView?.loadUrl(postAction)
    }

    private fun getSocialLoginPostMessage(socialTypeName: String, value: String): String {
        // Wraps the pairs as the result object next to the type, in the same form as the PASS
        // message.
        return "{type: \"${socialTypeName}\", result: {$value}}"
    }

    /**
     * Runs only while the fragment has an activity. It starts IntroActivity with the login
     * manager, plus lastBundle if present, then finishes the host so back does not return to
     * login.
     */
    fun loginComplete() {
        val loginManager = appLoginManager
        (activity?.takeIf { !arrayOf<Any?>(it, loginManager).contains(null) })?.run {
            startActivity(Intent(this, IntroActivity::class.java).apply {
                putExtra("appLoginManager", loginManager)
                this@LoginFragment.lastBundle?.run {
                    putExtra("lastBundle", this)
                }
            })
            finish()
        }
    }
    // endregion
}
