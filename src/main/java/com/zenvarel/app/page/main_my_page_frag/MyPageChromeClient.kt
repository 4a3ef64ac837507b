/*
 * Serves image picking and pop-up windows for a web page shown inside the given fragment.
 * onShowFileChooser stores the page's callback and starts a system picker through a launcher
 * registered on the fragment when this client is built; the result handler returns the parsed URIs
 * to the page and clears the callback. onCreateWindow builds a child WebView, adds it full size to
 * container, and hands it to the opener through the WebViewTransport message. The child leaves
 * container when its own chrome client gets onCloseWindow or when WebViewKeyListener sees the back
 * key; both paths remove it from container and destroy it.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import logging.Logger

class MyPageChromeClient(
    fragment: MyPageWebFragment,
    private val activity: FragmentActivity,
    val container: FrameLayout,
) : WebChromeClient() {

    /**
     * The page's pending file callback, kept from onShowFileChooser until the picker result
     * arrives; null while no pick is pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * registerForActivityResult runs during construction, so this client must be built before the
     * fragment has moved past its created state, or AndroidX throws.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // parseResult turns the result code and data into a URI array, or null when the result
            // is not RESULT_OK, which the page reads as no file chosen.
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    it?.resultCode!!,
                    it.data
                )
            )
            // Cleared so that each page callback is answered once and a later chooser starts
            // fresh.
            filePathCallback = null
        }

    override fun onShowFileChooser(
        mWebView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
    ): Boolean {
        Logger.debug(">> onShowFileChooser  ${this.filePathCallback == null} ${fileChooserParams?.title}")

        // Replaces any stored callback; the debug line above logs whether one was still pending.
        this.filePathCallback = filePathCallback

        // The accept types in fileChooserParams are not read: the picker always asks for openable
        // image content.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")

        fileChooserLauncher.launch(intent)

        // Returning true tells WebView the callback will be answered later by the launcher's
        // result handler.
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        view?.removeAllViews()

        // WebView that hosts the newly opened window
        val newWebView = WebView(activity).apply {

            // Pressing back inside the child removes and destroys it instead of navigating its
            // history.
            setOnKeyListener(WebViewKeyListener(this@MyPageChromeClient, this))

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                // With multiple windows off, window.open calls in the child never reach an
                // onCreateWindow of their own.
                setSupportMultipleWindows(false)
                cacheMode = WebSettings.LOAD_NO_CACHE

                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                javaScriptCanOpenWindowsAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }

            webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                    Logger.info(" >> onCreateWindow >> shouldOverrideUrlLoading >> ${request?.url} ")

                    if (request?.url.toString().startsWith("intent://")) {
                        var intent: Intent? = null
                        try {
                            intent = Intent.parseUri(request?.url.toString(), Intent.URI_INTENT_SCHEME)
                                ?: return true
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            try {
                                activity.startActivity(intent)
                                return true
                            } catch (e: Exception) {
                                // target app can't be started: open its store page instead
                                val packageName = intent.`package`
                                if (!packageName.isNullOrEmpty()) {
                                    activity.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                                    )
                                }
                                return true
                            }
                        } catch (e: Exception) {
                            // A parse failure leaves intent null and falls through to loading the
                            // URL below; an exception from the store launch in the inner catch
                            // arrives here with intent set.
                            e.printStackTrace()
                            if (intent != null) {
                                val packageName = intent.`package`
                                if (!packageName.isNullOrEmpty()) {
                                    activity.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                                    )
                                    return true
                                }
                            }
                        }
                    }

                    // Any other URL is loaded into the child itself.
                    webView?.loadUrl(request?.url.toString())
                    return false
                }

            }

            webChromeClient = object : WebChromeClient() {

                // Runs when the child page calls window.close: it removes the child from container
                // and destroys it.
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    Logger.verbose("TAG : ")
                    container.removeView(window)
                    window?.destroy()
                }
            }

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        container.addView(newWebView)

        (resultMsg!!.obj as WebView.WebViewTransport).webView = newWebView
        resultMsg.sendToTarget()

        // the new window has been created
        return true
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

}
