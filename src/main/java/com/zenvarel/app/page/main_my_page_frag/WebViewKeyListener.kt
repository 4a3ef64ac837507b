/*
 * On the back key, removes the child WebView from the chrome client's container and destroys it;
 * returning false lets the key event carry on.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class WebViewKeyListener(private val chromeClient: MyPageChromeClient, private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            chromeClient.container.removeView(webView)
            webView.destroy()
        }
        return false
    }
}
