/*
 * Supplies fixed parts of the main feed as stored composable lambdas: the app bar logo and
 * actions, plus lazy list items for two section headers and a divider. Each is a single object
 * property, so the same lambda instance is handed out every time it is read.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarIconOnly
import app.compose.common.AppBarSearchIcon
import app.banner2.SectionHeader
import px.BrandColors
// Composable lambdas of the main feed that capture nothing.
object MainFeedComposables {
    val logo: @Composable () -> Unit = {
        AppBarIconOnly(R.drawable.ic_logo_zenvarel)
    }

    /**
     * Search is emitted before cart, which fixes their order.
     */
    val appBarActions: @Composable () -> Unit = {
        AppBarSearchIcon()
        AppBarCartIcon()
    }

    /**
     * Padding before fillMaxWidth insets the header 16dp on each side, and the newline splits the
     * title over two lines.
     */
    val brandCurationHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            Modifier.padding(horizontal = 16.dp).fillMaxWidth().padding(bottom = 24.dp),
            "BRAND\nCURATION",
        )
    }

    val sectionDivider: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 34.dp, color = BrandColors.divider)
    }

    val styleCurationHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            Modifier.padding(horizontal = 16.dp).fillMaxWidth().padding(bottom = 24.dp),
            "STYLE\nCURATION",
        )
    }
}
