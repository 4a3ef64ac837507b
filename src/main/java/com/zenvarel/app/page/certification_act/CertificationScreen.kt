/*
 * Shows an identity verification web page in a Compose WebView and turns the page's navigations
 * into results for the host. Content creates the navigator, draws WebContent and installs a back
 * handler. WebContent loads the given url, or a default verification address, with WebViewClient2.
 * Every link the page follows passes through handleUrl, which matches success, failure, intent and
 * store URLs. It either reports a Bundle with an isResult flag through Callbacks.onResult and then
 * closes the screen, or hands the target off outside the WebView. Toasts and store navigation go
 * out as events through the view model.
 */
package com.zenvarel.app.page.certification_act

import analytics.AnalyticsSink
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import app.compose.common.AppBarIcon
import app.compose.common.AppBarLayout
import androidx.activity.compose.BackHandler as BackPressHandler
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.UiEvent
import app.error.ErrorMapper
import identity.IdentityComposables
import identity.IdentityViewModel
import logging.Logger
import androidx.compose.foundation.layout.fillMaxSize
import app.tracking.UserTracker
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

class CertificationScreen(
    private val viewModel: IdentityViewModel,
    private val tracker: UserTracker,
    private val callbacks: Callbacks,
    private val url: String?,
) : BaseComposeScreen() {

    /**
     * Implemented by the host. Wherever both onResult and onClose are called in this class,
     * onResult comes first, so the result is delivered before the screen goes away.
     */
    interface Callbacks {
        fun onResult(result: Bundle)
        fun onClose()
        fun onMarketLink(packageName: String)
        fun onIntent(intent: Intent)
    }

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        val webView: WebViewNavigator = rememberWebViewNavigator()
        WebContent(
            webView
        )
        // System back ends the flow as a failure: isResult false is reported, then the screen
        // closes. The toolbar back icon in TopBar only closes and sends no result.
        BackPressHandler(enabled = true, onBack = {
            val result = Bundle().apply {
                putBoolean("isResult", false)
            }
            callbacks.onResult(result)
            callbacks.onClose()
        })
    }

    @Composable
    override fun TopBar() {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AppBarLayout(
                leading = {
                    AppBarIcon(R.drawable.ic_back_l_black_24, { callbacks.onClose() })
                },
                title = IdentityComposables.verifyButtonLambda,
            )

        }

    }

    @Composable
    fun WebContent(webViewNavigator: WebViewNavigator) {
        // A null url falls back to the default verification page.
        val state: WebViewState = rememberWebViewState(url ?: "https://member.company.example/v2/users/verification")

        // The client gets sendShowToast so that failure messages reach the view model as toast
        // events.
        val client = WebViewClient2(::sendShowToast)
        val chromeClient = AccompanistWebChromeClient()

        com.google.accompanist.web.WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            navigator = webViewNavigator,
            onCreated = { webView ->
                webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    // With multiple windows off, links that would open a new window load in this
                    // WebView, so they still pass through WebViewClient2.
                    setSupportMultipleWindows(false)
                    javaScriptCanOpenWindowsAutomatically = true
                    // Blocks http resources on https pages.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    val cookieManager = android.webkit.CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // Cookies are accepted, including third-party cookies for this WebView.
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                    loadWithOverviewMode = true
                }
            },
            client = client,
            chromeClient = chromeClient,
        )
    }


    inner class WebViewClient2(
        private val showToast: (String) -> Unit,
    ) :
        AccompanistWebViewClient() {

        /**
         * Both overloads funnel into handleUrl. A null request becomes the string "null", which
         * matches no branch, so the WebView loads it normally.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val returnUrl = request?.url.toString()
            return handleUrl(returnUrl)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView,
            url: String,
        ): Boolean {
            return handleUrl(url)
        }

        /**
         * Returns true when the URL is handled here, and false to let the WebView load it.
         * Branches are tried in order, and contains matches anywhere in the URL, including its
         * query string.
         */
        private fun handleUrl(returnUrl: String): Boolean {
            Logger.d("shouldOverrideUrlLoading $returnUrl")
            when {

                // 결과확인
                // 회원가입
                returnUrl.contains("/users/verification/success/") -> {
                    // Takes everything after the last slash, so
                    // ".../users/verification/success/123" gives "123". A trailing slash gives an
                    // empty id.
                    val verificationResultId = returnUrl.substring(
                        startIndex = returnUrl.lastIndexOf('/') + 1, endIndex = returnUrl.length,
                    )
                    Logger.d("verificationResultId $verificationResultId")

                    val result = Bundle().apply {
                            putBoolean("isResult", true)
                            putString("verificationResultId", verificationResultId)
                    }

                    callbacks.onResult(result)
                    callbacks.onClose()
                    return true
                }
                returnUrl.contains("/join/auth/success?") -> {
                    // Reads resultNo from the query, so "...?resultNo=77" gives "77". If the
                    // parameter is absent, null is stored under verificationResultId.
                    val nextDestination = Uri.parse(returnUrl).getQueryParameter("resultNo")
                    val result = Bundle().apply {
                            putBoolean("isResult", true)
                            putString("verificationResultId", nextDestination)
                    }
                    callbacks.onResult(result)
                    callbacks.onClose()
                    return true
                }

                // 결과실패
                returnUrl.contains("/users/verification/fail/") -> {
                    // A numeric last segment such as 401 is mapped to a message and shown as a
                    // toast. A non-numeric or missing segment shows nothing, but the failure
                    // result is still sent.
                    val errorCode = Uri.parse(returnUrl).lastPathSegment.orEmpty()
                    Logger.d("error_code $errorCode")
                    val message = errorCode.toIntOrNull()?.let { ErrorMapper.messageOf(it, null) }
                    message?.let { showToast(it) }

                    val result = Bundle().apply {
                        putBoolean("isResult", false)
                    }

                    callbacks.onResult(result)
                    callbacks.onClose()
                    return true
                }

                // 마켓이동
                returnUrl.startsWith("intent://") -> {
                    var intent: Intent? = null
                    try {

                        intent = Intent.parseUri(returnUrl, Intent.URI_INTENT_SCHEME)

                        if (intent != null) {
                            // Adding the browsable category and clearing component and selector
                            // leave the target to the system's resolution of the intent's action,
                            // data and package.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            callbacks.onIntent(intent)
                        }

                        return true
                    } catch (e: Exception) {
                        // If parseUri throws, intent is still null, so nothing is sent. The branch
                        // then falls through to return false and leaves the URL to the WebView.
                        val packageName = intent?.`package`
                        if (intent != null && !arrayOf<Any?>(packageName).contains(null)) {
                            if (packageName!!.isNotEmpty()) {
                                callbacks.onMarketLink(packageName)
                                return true
                            }
                        }
                    }
                }
                // Both store link forms are rewritten to a market URI with the same id and sent as
                // an activity navigation event. A missing or empty id is still consumed, without
                // navigating.
                returnUrl.startsWith("https://play.google.com/store/apps/details?id=") ||
                        returnUrl.startsWith("market://details?id=") -> {
                    val id =
                        Uri.parse(returnUrl)
                            .getQueryParameter("id")
                            .takeIf { !it.isNullOrEmpty() }
                            ?: return true
                    viewModel.sendCommonEvent(
                        UiEvent.NavigationEvent.ActivityNavigation(
                            intent = Intent(Intent.ACTION_VIEW, "market://details?id=$id".toUri()),
                        ),
                    )
                    return true
                }
            }
            return false
        }


        /**
         * Only logs the request, plus a marker for one specific address. Every request still goes
         * through the default handling.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            Logger.d("shouldInterceptRequest ${request?.url}")
            if (request?.url?.toString()
                    ?.endsWith("https://nice.checkplus.co.kr/CheckPlusSafeModel/checkplus.cb?m=auth_mobilePass01Proc") == true
            ) {
                Logger.d("pass 개인정보 입력, 알뜰폰 제외")
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Passed to WebViewClient2 as showToast, so the messages reach the UI as toast events from the
     * view model.
     */
    private fun sendShowToast(message: String) {
        viewModel.sendCommonEvent(
            UiEvent.ToastEvent.ToastMessage(message),
        )
    }

}
