/*
 * Routes links the user follows in the fragment's WebView. A URL containing /mobilebasic reopens
 * in a new WebActivity, tel schemes open the dialer and mailto schemes open an email chooser.
 * Every other URL is left to the default WebView handling.
 */
package com.zenvarel.app.page.web_act

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import app.snackbar.showFragmentMessage

class InAppWebViewClient(private val fragment: WebFragment) : WebViewClient() {

    /**
     * Returning true stops the WebView from loading the URL itself. A null request gives a null
     * uri, which fails every check and falls through to super. The /mobilebasic check runs first,
     * so such a URL opens a new WebActivity even if a later branch would also match.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        Logger.debug("Url : $uri")
        return when {
            // 구글 독스
            uri?.toString()?.contains("/mobilebasic") == true -> {
                fragment.requireContext().startActivity(
                    WebActivity.getGoogleDocsIntent(fragment.requireContext(), uri.toString())
                )
                true
            }
            // 해당 전화번호로 전화 연결
            uri?.scheme?.startsWith("tel") == true -> {
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(uri.toString())))
                true
            }
            // 메일앱으로 연결
            uri?.scheme?.startsWith("mailto") == true -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri.toString()))
                try {
                    fragment.startActivity(
                        Intent.createChooser(
                            intent,
                            "Send email using..."
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    fragment.showFragmentMessage("No email clients installed.")
                }
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
