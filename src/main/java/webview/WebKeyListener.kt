package webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/** The back key goes back in the web page's history while it has one. */
class WebKeyListener : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && view is WebView && view.canGoBack()) {
            if (event.action == KeyEvent.ACTION_UP) view.goBack()
            return true
        }
        return false
    }
}
