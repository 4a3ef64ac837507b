/*
 * Renders a lazy-list item that draws the search result header, supplied by the StoreDetailScreen
 * passed in, on a white background.
 */
package com.zenvarel.app.page.store_detail_frag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * List item that shows [StoreDetailScreen.searchResultHeader] on a background box.
 */
internal class LoadingItemContent(
    private val actions: StoreDetailScreen
){
    @Composable
    operator fun invoke(scope: LazyItemScope){
        // The white background sits behind whatever the header draws.
        Box(modifier = Modifier.background(Color.White)){
            actions.searchResultHeader()
        }
    }
}
