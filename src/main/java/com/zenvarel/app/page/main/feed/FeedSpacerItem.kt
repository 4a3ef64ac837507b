/*
 * Draws the white separator that follows the banner-group section, with its size set by whether
 * any groups exist.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Divider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.BannerData

/**
 * 그룹이 있으면 12dp, 없으면 0dp 두께의 구분 여백을 그립니다.
 */
internal class FeedSpacerItem(private val groups: List<List<BannerData>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val space = if (groups.isEmpty()) 0.dp else 12.dp
        // The arguments are positional: modifier, thickness, color. With three groups the line is
        // 12dp thick, and with none it takes no space.
        Divider(
            Modifier,
            space,
            Color.White,
        )
    }
}
