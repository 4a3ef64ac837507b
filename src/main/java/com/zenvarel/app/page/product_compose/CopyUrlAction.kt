/*
 * Builds the product's web link and sends it as a clip event on the common channel. On older
 * Android versions it also posts a global toast.
 */
package com.zenvarel.app.page.product_compose

import android.content.ClipData
import android.os.Build
import core.base.UiEvent
import com.zenvarel.RootApplication
import app.navigation.ActivityEventHandler
import app.event.AppEvent
import org.koin.core.component.get

class CopyUrlAction(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // The base URL is chosen by the release flag, and the product id is appended to it. For
        // example, id 42 gives the base followed by products/42.
        var url = if(RootApplication.FeatureFlags.isRelease()){
            "https://web-sprint.shop.example/"
        } else {
            "https://www.shop.example/"
        }
        url += "products/${viewModel.viewModel.productId}"
        val clip = UiEvent.ClipEvent.ContentClip(ClipData.newPlainText("url", url))
        viewModel.viewModel.sendCommonEvent(clip)
        // From Android 13 the system shows its own copy notice, so the toast goes out only on API
        // 32 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Resolved through Koin from the screen.
            val handler = viewModel.get<ActivityEventHandler>()
            val event = AppEvent.ShowToastEvent("링크가 복사되었습니다.")
            handler.sendGlobalEvent(event)
        }
    }
}
