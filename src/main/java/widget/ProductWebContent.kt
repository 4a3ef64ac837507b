/*
 * Shows HTML in an embedded platform WebView: the factory builds it once, and the update block
 * loads the content string into it as text/html in utf-8 with no base URL.
 */
package widget

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The product's detail (HTML) on the detail tab. */
@Composable
fun ProductWebContent(content: String) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context -> WebView(context) },
        update = { webView -> webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null) },
    )
}
