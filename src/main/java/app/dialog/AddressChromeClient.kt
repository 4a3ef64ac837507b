package app.dialog

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

// 주소 검색 WebView 에서 새 창을 열고 닫는 처리.
class AddressChromeClient(private val container: FrameLayout) : WebChromeClient() {
    // This method is called when the JavaScript opens a new window
    override fun onCreateWindow(view: WebView,
                                isDialog: Boolean,
                                isUserGesture: Boolean,
                                resultMsg: Message
    ): Boolean {

        // 새로운 창을 만드는 코드입니다.
        val newWebView = WebView(view.context)
        newWebView.settings.javaScriptEnabled = true
        // JavaScript를 활성화하고, 다른 설정도 적용합니다.
        newWebView.settings.domStorageEnabled = true
        newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        newWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        newWebView.settings.useWideViewPort = true
        newWebView.settings.loadWithOverviewMode = true
        newWebView.webChromeClient = this

        // The new window is added full size on top of the container's existing children, so it
        // covers the page until it is closed.
        container.addView(newWebView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // The new WebView must be handed back through the transport and the message sent.
        // Otherwise the page's new window gets no view.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()

        return true
    }

    // This method is called when the JavaScript closes the window
    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        // This removes the window added in onCreateWindow, so the page beneath shows again.
        container.removeView(window)
        window.destroy()
    }
}
