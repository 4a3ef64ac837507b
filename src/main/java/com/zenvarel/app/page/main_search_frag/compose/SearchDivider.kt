package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The line above the recent and popular keyword sections.
 */
@Composable
fun SearchDivider() {
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF2F3F5))
}
