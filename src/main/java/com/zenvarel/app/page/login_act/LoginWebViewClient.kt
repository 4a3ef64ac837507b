/*
 * Routes the login web view's navigation. Tel and intent links become navigation events for an
 * injected WebNavigationHandler. Identity-check, policy and sepay.org URLs go to the constructor
 * callbacks and are stopped there. Intent links are sanitized before dispatch, with a
 * store-listing intent as the fallback when a package is named. Everything else is loaded into the
 * same view.
 */
package com.zenvarel.app.page.login_act

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.dao.PreferenceStore
import app.event.NavigationEvent2
import app.navigation.WebNavigationHandler

import logging.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.get


class LoginWebViewClient (
    val zenvaRelSession: PreferenceStore,
    val pushToCertificationFragment: (String) -> Unit,
    private val googleDocsListener: (String) -> Unit,
    private val outLinkListener: (String) -> Unit
) : WebViewClient (), KoinComponent {
    /**
     * Resolved from Koin when the client is constructed, so a WebNavigationHandler definition must
     * already exist by then.
     */
    val goToIntentFilterActivityEventHandler:WebNavigationHandler = get()

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val customUrl = request?.url.toString()

        Logger.debug("customShouldOverrideUrlLoading >> $customUrl")
        if (customUrl.startsWith("tel:")) {
            goToIntentFilterActivityEventHandler.handleEvent(NavigationEvent2.GoToCallEvent(customUrl))
            return true
        }

        if (customUrl.startsWith("intent://")) {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(customUrl, Intent.URI_INTENT_SCHEME)
                intent?.let {
                    it.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component, selector and flags keeps the page's URI from choosing an
                    // explicit target or launch flags.
                    it.component = null
                    it.selector = null
                    it.flags = 0
                    goToIntentFilterActivityEventHandler.handleEvent(NavigationEvent2.GoToIntentEvent(it))
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                // intent is still null when parseUri throws, so the store fallback only covers
                // failures after parsing. It also needs a non-null, non-empty package.
                intent?.let {
                    val packageName = it.`package`
                    if (!arrayOf<Any?>(packageName).contains(null) && packageName!!.isNotEmpty()){
                        goToIntentFilterActivityEventHandler
                            .handleEvent(
                                NavigationEvent2.GoToIntentEvent(
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    data = Uri.parse("market://details?id=$packageName")
                                }
                            ))
                        return true
                    }
                }
            }
        } else {
            //본인인증
            if(customUrl.contains("https://nice.checkplus.co.kr/")){
                pushToCertificationFragment.invoke("$customUrl&deviceType=aos")
                return true
            }

            //개인정보처리방침 이용약관
            if(customUrl.contains("/policy/")){
                googleDocsListener.invoke(customUrl)
                return true
            }

            //외부링크
            if(customUrl.contains("sepay.org/")){
                outLinkListener.invoke(customUrl)
                return true
            }
        }


        // Any unmatched URL is loaded explicitly, and the base implementation then supplies the
        // return value.
        view?.loadUrl(customUrl)
        Logger.info("## End Url : $customUrl")
        return super.shouldOverrideUrlLoading(view, request)
    }
}
