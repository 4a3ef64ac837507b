package com.zenvarel.app.page.web_act

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.zenvarel.R

/** Titles the in-app web page with the page's own title when it was opened without one. */
class InAppWebChromeClient(private val type: WebActivity.Type, private val fragment: WebFragment) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        val titleView = fragment.view?.findViewById<TextView>(R.id.tvMainTitle) ?: return
        if (titleView.text.isNullOrEmpty() && type != WebActivity.Type.GOOGLE_DOCS) titleView.text = title
    }
}
