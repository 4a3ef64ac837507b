/*
 * Adapts MarketingSwitchItem into a lazy list item, with its enabled state and click handler fixed
 * when the object is built.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose4.MarketingSwitchItem

class MyPageActionItem(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        MarketingSwitchItem(enabled = enabled, onClick = onClick)
    }
}
