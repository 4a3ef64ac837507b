package com.zenvarel.app.page.config_frag

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import analytics.AnalyticsSink
import app.dao.DatabaseComponent
import app.password.UnregisterViewModel
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import util.buildUrl

/**
 * The member web's withdrawal page. The page reports through NATIVE_BRIDGE
 * (eventJavaScriptHandler(key, json)): WITHDRAWAL_EVENT once the membership is withdrawn,
 * CLICK_EVENT for its buttons and TRACKING_EVENT for analytics (UnregisterEventCoroutine). Leaving
 * after a withdrawal signs out; before it, back returns and confirm goes to the My page tab.
 */
class UnregisterScreen(
    private val viewModel: UnregisterViewModel,
    val trackerService: UserTracker,
    private val actions: Actions,
) : BaseComposeScreen() {

    interface Actions {
        fun onSignOut()
        fun onNavigateBack()
        fun onUnregisterConfirmed()
    }

    interface Listener {
        fun onBack()
        fun onClose()
        fun onConfirm()
    }

    class UnregisterState {
        var isWithdrawn: Boolean = false
    }

    val unregisterState = UnregisterState()

    val listener = object : Listener {
        override fun onBack() = leave()

        override fun onClose() = leave()

        override fun onConfirm() {
            if (unregisterState.isWithdrawn) actions.onSignOut() else actions.onUnregisterConfirmed()
        }
    }

    private fun leave() {
        if (unregisterState.isWithdrawn) actions.onSignOut() else actions.onNavigateBack()
    }

    /** What the page calls; each event is handled on the screen's coroutine scope. */
    inner class Bridge(private val scope: CoroutineScope) {
        @JavascriptInterface
        fun eventJavaScriptHandler(key: String, json: String) {
            scope.launch { UnregisterEventCoroutine(json, key, this@UnregisterScreen)(this) }
        }
    }

    override fun getViewModel(): UnregisterViewModel = viewModel

    override fun getTracker(): AnalyticsSink = trackerService

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    override fun Content() {
        val scope = rememberCoroutineScope()
        val accessToken = get<DatabaseComponent>().repository.accessToken.orEmpty()
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = WebViewClient()
                    addJavascriptInterface(Bridge(scope), "NATIVE_BRIDGE")
                    loadUrl(buildUrl(accessToken, "withdrawal"))
                }
            }
        )
    }
}
