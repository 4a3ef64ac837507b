/*
 * Hosts the in-app WebView and configures it from the activity's intent extras. initStartView
 * copies the title, URL and page type into fields. initAfterBinding then chooses, per type,
 * whether to hide the app bar, which JavaScript objects to expose and whether to send the access
 * token as an Authorization header. Page scripts reach the app through FastPayScript, whose
 * results are posted to the main thread, or through LoginBridge with loginListener. Links are
 * routed by InAppWebViewClient.
 */
package com.zenvarel.app.page.web_act

import app.action.WebResultRunnable
import analytics2.TrackingEvent
import analytics2.AnalyticsEvent
import analytics2.AnalyticsEvent2
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.base.BaseFragment
import com.airbnb.epoxy.m0_2
import com.google.gson.Gson
import com.zenvarel.R
import com.zenvarel.app.page.login_act.LoginBridge
import com.zenvarel.app.page.login_act.LoginBridgeListener
import com.zenvarel.databinding.FragmentWebActivityBinding
import com.facebook.internal.Utility
import app.extension.setDelayedClickListener
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pay.FastPaySettingSetup
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo
import webview.WebKeyListener
import app.payment.FastPayResult as WebResult
import webview.WebScrollListener
import webview.WebViewModel

class WebFragment : BaseFragment<FragmentWebActivityBinding, WebViewModel>(R.layout.fragment_web_activity) {

    private var eventName: String? = null
    private var pageType: WebActivity.Type? = null
    private var title: String? = null
    private var url: String? = null
    private val binder: (View) -> FragmentWebActivityBinding = FragmentWebActivityBinding::bind
    override val viewModel: WebViewModel by viewModel()

    private val webBinding: FragmentWebActivityBinding
        get() = binding as FragmentWebActivityBinding

    /**
     * Receives the calls LoginBridge makes; the bridge is attached only for GOOGLE_DOCS pages.
     */
    private val loginListener = object : LoginBridgeListener {
        override fun closeWindow(value: String) {
            // Only the exact string "true" has any effect. The WebView steps back in its history,
            // or the activity finishes when there is no history left.
            if (value == "true") {
                if (webBinding.webView.canGoBack()) {
                    webBinding.webView.goBack()
                } else {
                    activity?.finish()
                }
            }
        }

        override fun loadPassUrl(url: String) {
            // post moves the load onto the WebView's UI thread. WebView methods must run there,
            // and calls made from page JavaScript arrive on a separate thread.
            webBinding.webView.post { webBinding.webView.loadUrl(url) }
        }

        override fun clickSocialLoginButton(socialType: String) {
        }

        override fun clickLoginCompleteButton(accessToken: String) {
        }

        override fun trackingEvent(
            tracker: String,
            eventName: String,
            eventValue: String
        ) {
            Logger.info("trackingEvent >> trackerType : $tracker")
            Logger.info("trackingEvent >> eventName : $eventName")
            Logger.info("trackingEvent >> eventValue : $eventValue")
            // The tracker name is matched case-insensitively, and any unmatched name is ignored.
            // Each branch copies the top-level keys of the eventValue JSON object into the event.
            // A blank eventValue skips parsing, and malformed JSON still sends the event without
            // attributes. Example: tracker "Braze" with eventValue {"a":1} sends a custom event
            // named eventName with a=1.
            when (tracker.lowercase()) {
                "appsflyer" -> {
                    val appsFlyerEvent = AnalyticsEvent.CustomEvent(eventName)
                    if (eventValue.isNotBlank()) {
                        try {
                            appsFlyerEvent.attributes.putAll(Utility.convertJSONObjectToHashMap(JSONObject(eventValue)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    appsFlyerEvent.track()
                }
                "braze" -> {
                    val brazeEvent = AnalyticsEvent2.CustomEvent(eventName)
                    if (eventValue.isNotBlank()) {
                        try {
                            JSONObject(eventValue).let { json -> json.keys().forEach { brazeEvent.params.put(it, json.get(it)) } }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    brazeEvent.send()
                }
                "amplitude" -> {
                    val amplitudeEvent = TrackingEvent.CustomEvent(eventName)
                    if (eventValue.isNotBlank()) {
                        try {
                            JSONObject(eventValue).let { json -> json.keys().forEach { amplitudeEvent.payload.put(it, json.get(it)) } }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Logger.error(e, "JSONException Error : ${Unit}")
                        }
                    }
                    amplitudeEvent.send()
                }
            }
        }

        override fun goToMain(value: String) {
            activity?.finish()
        }

        override fun toastMessage(message: String) {
            showFragmentMessage(message)
        }

        override fun clientLogin(arguments: List<String>) {
        }

        override fun postPassResultNo(resultNo: String) {
        }
    }

    companion object {
        /**
         * Scroll position the top-scroll button animates to.
         */
        private const val DEFAULT_INDEX = 0
    }

    /** The address the page was opened with (the pay pages' result paths are added to it). */
    val getUrl: String get() = url.orEmpty()

    override val bind: (View) -> FragmentWebActivityBinding get() = binder

    /**
     * Writes into the single PageInfo.BlankPage04 instance each time this is read. The title falls
     * back to an empty string. The breadcrumb is set only for TRACKER pages, so other types leave
     * it as it was.
     */
    override val pageTrackerType: PageInfo? get() {
        return PageInfo.BlankPage04.apply {
            title = this@WebFragment.title ?: ""
            if (pageType == WebActivity.Type.TRACKER) {
                breadcrumb = eventName
            }
        }
    }

    override fun initDataBinding() {
    }

    override fun initAfterBinding() {
        webBinding.ibtnTopScroll.setDelayedClickListener {
            // Animates the WebView's scrollY property from the current offset to DEFAULT_INDEX
            // over 400 ms.
            val objectAnimator = ObjectAnimator.ofInt(
                webBinding.webView,
                "scrollY",
                webBinding.webView.scrollY,
                DEFAULT_INDEX
            )
            objectAnimator.duration = 400
            objectAnimator.start()
        }
        val type = pageType
        val pageTitle = title
        val pageUrl = url
        // The web view is set up only when type, title and URL are all present
        if (arrayOf<Any?>(type, pageTitle, pageUrl).contains(null)) {
            return
        }
        type!!
        pageTitle!!
        pageUrl!!

        with(webBinding.webView) {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            webViewClient = InAppWebViewClient(this@WebFragment)
            // JavaScript is on for every type because the pay and login bridges below depend on
            // page scripts.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // 팝업
            settings.setSupportMultipleWindows(false) // 새창 띄우기 막기
            settings.javaScriptCanOpenWindowsAutomatically = false
            webChromeClient = InAppWebChromeClient(type, this@WebFragment)
            // PRODUCT and INSTA attach nothing and load no URL here. Both pay types hide the app
            // bar and top-scroll button, expose FastPayScript to page scripts and send the access
            // token as a header; FAST_PAY_SETTING also starts FastPaySettingSetup. NONE and
            // TRACKER add the scroll listener before a plain load.
            when (type) {
                WebActivity.Type.PRODUCT -> {
                }
                WebActivity.Type.FAST_PAY_ADD -> {
                    webBinding.appBar.visibility = View.GONE
                    webBinding.ibtnTopScroll.visibility = View.GONE
                    addJavascriptInterface(FastPayScript(), "BrandiPay")
                    loadUrlWithAuth(pageUrl)
                }
                WebActivity.Type.FAST_PAY_SETTING -> {
                    webBinding.appBar.visibility = View.GONE
                    webBinding.ibtnTopScroll.visibility = View.GONE
                    addJavascriptInterface(FastPayScript(), "BrandiPay")
                    loadUrlWithAuth(pageUrl)
                    FastPaySettingSetup(this@WebFragment).start()
                }
                WebActivity.Type.NONE -> {
                    setOnScrollChangeListener(WebScrollListener(this@WebFragment))
                    loadUrl(pageUrl)
                }
                WebActivity.Type.TRACKER -> {
                    setOnScrollChangeListener(WebScrollListener(this@WebFragment))
                    loadUrl(pageUrl)
                }
                WebActivity.Type.INSTA -> {
                }
                WebActivity.Type.GOOGLE_DOCS -> {
                    webBinding.appBar.visibility = View.GONE
                    webBinding.ibtnTopScroll.visibility = View.GONE
                    addJavascriptInterface(LoginBridge(requireContext(), loginListener), "NATIVE_BRIDGE")
                    loadUrl(pageUrl)
                }
            }
            setOnKeyListener(WebKeyListener())
        }
    }

    override fun initStartView() {
        // orEmpty turns a missing title, URL or event name into an empty string. The type cast has
        // no fallback and throws if the "type" extra is absent or is not a Type.
        title = requireActivity().intent?.getStringExtra("title").orEmpty()
        url = requireActivity().intent?.getStringExtra("URL").orEmpty()
        pageType = requireActivity().intent?.getSerializableExtra("type") as WebActivity.Type
        eventName = requireActivity().intent?.getStringExtra("eventName").orEmpty()
    }

    /**
     * The access token goes as the Authorization header of this one request only. Later
     * navigations inside the page do not carry it.
     */
    fun loadUrlWithAuth(url: String) {
        val auth = dataManager.repository.accessToken
        val extraHeaders = hashMapOf("Authorization" to auth)
        webBinding.webView.loadUrl(
            url,
            extraHeaders
        )
    }

    override fun onBackPressed(): Boolean {
        // While history exists, this steps back and returns false. Otherwise the base class
        // decides.
        if (webBinding.webView.canGoBack()) {
            webBinding.webView.goBack()
            return false
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // Before super.onDestroyView runs, the scroll listener holding this fragment is cleared
        // and the WebView is released.
        webBinding.webView.setOnScrollChangeListener(null)
        webBinding.webView.destroy()
        super.onDestroyView()
    }

    inner class FastPayScript {
        @JavascriptInterface
        @Keep
        fun eventJavaScriptHandler(type: String, value: String) {
            Logger.debug("eventJavaScriptHandler $value")
            // This runs on a WebView JavaScript thread, so the parsed result is posted to the main
            // looper, where WebResultRunnable handles it with this fragment. Gson throws if value
            // is malformed JSON.
            val result = Gson().fromJson(value, WebResult::class.java)
            Handler(Looper.getMainLooper()).post(WebResultRunnable(type, result, this@WebFragment))
        }
    }
}
