/*
 * Acts as the chrome client for the login web view and answers window.open requests by building a
 * full-screen popup WebView inside the given container, then handing it back through the transport
 * message. The popup routes its own navigation. Tel links go to the dialer. Intent links are
 * sanitized and launched through goToOtherApp, with a store-page fallback. Identity-check URLs are
 * tagged with deviceType=aos, and the result number from the success URL goes to
 * passCompleteListener. The popup removes and destroys itself on the back key or when its page
 * closes the window.
 */
package com.zenvarel.app.page.login_act

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenvarel.app.page.certification_act.CertificationFragment

import logging.Logger

import tt.ArrayUtils

class LoginWebViewChromeClient(
    val activity: Activity,
    val container: FrameLayout,
    val passCompleteListener: PassCompleteListener
) : WebChromeClient() {

    /**
     * Launches another app's activity. If startActivity throws, for example because nothing
     * handles the intent, it falls back to that package's store listing.
     */
    fun goToOtherApp(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            val packageName = intent.`package`
            // The fallback also needs a non-empty package name, so an intent with a blank package
            // ends the attempt here.
            if(!ArrayUtils.contains(null, arrayOf<Any?>(packageName)) && packageName!!.isNotEmpty()){
                goToMarket(packageName)
            }
        }
    }

    fun goToMarket(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$packageName")
        }
        activity.startActivity(intent)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Clears the opener's child views before the popup is stacked over it in the container.
        view?.removeAllViews()
        val newView = WebView(activity)
        newView.apply {
            setOnKeyListener { dialog, keyCode, event ->

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    container.removeView(newView)
                    destroy()
                }
                false
            }

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                // With multiple windows off, a window.open inside the popup loads in the popup
                // itself instead of asking for another window.
                setSupportMultipleWindows(false)
                setCacheMode(WebSettings.LOAD_NO_CACHE)
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setJavaScriptCanOpenWindowsAutomatically(true)
            }

            webViewClient = object : WebViewClient(){
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val uriString = request?.url.toString()
                    if(uriString.startsWith("tel:")){
                        view?.let {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uriString))
                            ContextCompat.startActivity(view.context, intent, null)
                        }
                        return true
                    }else if(uriString.startsWith("intent://")){
                        var intent: Intent? = null
                        try {
                            intent = Intent.parseUri(request?.url.toString(), Intent.URI_INTENT_SCHEME)
                            intent?.let {
                                it.addCategory(Intent.CATEGORY_BROWSABLE)
                                // Clearing component, selector and flags and adding BROWSABLE
                                // means the page's URI cannot choose an explicit component or set
                                // launch flags.
                                it.component = null
                                it.selector = null
                                it.flags = 0
                                goToOtherApp(it)
                            }
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // intent is still null if parseUri threw, so this fallback only runs
                            // for failures after parsing, such as from goToMarket. Otherwise
                            // control falls through to the generic load below.
                            intent?.let {
                                val packageName = it.`package`
                                if (!ArrayUtils.contains(null, arrayOf<Any?>(packageName)) && packageName!!.isNotEmpty()){
                                    goToMarket(packageName)
                                    return true
                                }
                            }
                        }
                    }else{
                        // The identity-check URL is tagged, so ...?a=1 becomes
                        // ...?a=1&deviceType=aos. It is loaded in the popup and also passed to
                        // CertificationFragment.actionWithUrl. The '&' assumes the URL already has
                        // a query.
                        if (request?.url.toString().contains("https://nice.checkplus.co.kr/")) {
                            val url = request?.url.toString()
                            view?.loadUrl("$url&deviceType=aos")
                            CertificationFragment.actionWithUrl("$url&deviceType=aos")
                            return true
                        } else if (request?.url.toString().contains("/join/auth/success?")) {
                            // Splitting on resultNo= and & isolates the value:
                            // .../join/auth/success?resultNo=123&x=1 yields
                            // [.../join/auth/success?, 123, x=1]. Index 1 is the number only when
                            // resultNo is the first parameter.
                            val listSplitUrl = request?.url.toString().split("resultNo=", "&")
                            passCompleteListener.resultNumber(listSplitUrl[1])
                            return false
                        }
                    }
                    // Other URLs are loaded into the same popup, and returning false leaves the
                    // navigation to the WebView as well.
                    view?.loadUrl(request?.url.toString())
                    return false
                }
            }

            webChromeClient = object : WebChromeClient(){
                // When the popup's page closes its window, the popup is taken out of the container
                // and destroyed.
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    Logger.log("TAG : ")
                    container.removeView(window)
                    window?.destroy()
                }
            }

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(newView)
        }

        // The popup is placed in the transport carried by resultMsg. Sending the message binds it
        // to the opener's page, and returning true reports that the window was created.
        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = newView
        resultMsg.sendToTarget()
        return true
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return super.onJsAlert(view, url, message, result)
    }
}
