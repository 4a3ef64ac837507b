// Stand-in for the Kakao SDK's browser helper (KakaoCustomTabsClient.openWithDefault, here under the
// name the app's share callbacks call; the Kakao SDK is not served by any Maven registry here):
// opens the web sharer page in the device's browser.
package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openUri(context: Context, uri: Uri) {
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
