package com.zenvarel.app.page.main_my_page_frag

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvarel.app.page.web_act.WebActivity
import logging.Logger

class MyPageWebViewClient(
    private val webView: WebView,
    private val onCheckplusResult: (String) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the text "null", which matches no branch and falls to the default.
        val url = request?.url.toString()
        Logger.info(" >> MyPageWebViewClient >> shouldOverrideUrlLoading >> ${request?.url} ")

        return when {

            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                view?.let { it.context.startActivity(intent) }
                true
            }

            url.startsWith("kakaoplus://") -> {
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse(url)
                )

                // Uses the stored webView's context, while the tel: branch uses the context of the
                // view passed in.
                val intent = WebActivity.getKakaoPlusIntent(webView.context)
                intent?.let {
                    webView.context.startActivity(it)
                }
                true
            }

            url.contains("https://nice.checkplus.co.kr/") -> {
                // The suffix assumes a query is already present, for example "…?a=1" becomes
                // "…?a=1&deviceType=aos".
                onCheckplusResult("$url&deviceType=aos")
                true

            }

            else -> super.shouldOverrideUrlLoading(view, request)

        }
    }
}
