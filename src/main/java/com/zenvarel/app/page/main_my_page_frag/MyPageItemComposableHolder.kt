/*
 * Supplies ready-made lazy list item contents: twelve 8 dp dividers in the section color, two 100
 * dp white spacers, one zero-thickness white divider and one empty plain composable. Each lambda
 * is created once with the object, so every use of a field shares that same instance.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import px.BrandColors

// List item contents of the my page: section dividers and blank space
object MyPageItemComposableHolder {
    /**
     * Uses 8 dp and BrandColors.sectionDivider. Each numbered divider repeats this pair on its
     * own, so restyling all dividers means editing every one of them.
     */
    val firstDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val secondDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val thirdDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val fourthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val fifthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val sixthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    /**
     * Blank space is drawn as a white divider of thickness 100, the same as
     * secondWhiteSpaceItem.
     */
    val firstWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 100.dp, color = Color.White) }
    /**
     * A thickness of 0 dp gives a divider with no height, so this item fills a list slot without
     * adding visible space.
     */
    val zeroWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 0.dp, color = Color.White) }
    val seventhDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val eighthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val ninthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val tenthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val eleventhDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    val secondWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 100.dp, color = Color.White) }
    val twelfthDividerItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider) }
    /**
     * Typed without LazyItemScope, so it fits a plain composable slot, and it emits nothing.
     */
    val sectionPlaceholderLambda: @Composable () -> Unit = {}
}
