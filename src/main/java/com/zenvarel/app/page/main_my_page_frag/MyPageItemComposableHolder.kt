package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.divider.LineDivider
import px.BrandColors
import f1.s_2

// List item contents of the my page: section dividers and blank space
object MyPageItemComposableHolder {
    /**
     * All numbered dividers here are identical (sectionDivider, thickness 8); the ordinal names
     * only tell the list slots apart.
     */
    val firstDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val secondDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val thirdDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val fourthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val fifthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val sixthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    /**
     * Blank space is drawn as a LineDivider of thickness 100 in s_2.c, the same as
     * secondWhiteSpaceItem.
     */
    val firstWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = s_2.c, thickness = 100) }
    /**
     * Thickness 0: it takes a list item slot but adds no divider thickness.
     */
    val zeroWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = s_2.c, thickness = 0) }
    val seventhDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val eighthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val ninthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val tenthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val eleventhDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    val secondWhiteSpaceItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = s_2.c, thickness = 100) }
    val twelfthDividerItem: @Composable LazyItemScope.() -> Unit = { LineDivider(color = BrandColors.sectionDivider, thickness = 8) }
    /**
     * It has no LazyItemScope receiver and an empty body, so it fits any composable slot and draws
     * nothing.
     */
    val sectionPlaceholderLambda: @Composable () -> Unit = {}
}
