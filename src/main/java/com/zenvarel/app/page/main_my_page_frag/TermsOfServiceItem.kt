/*
 * Builds the terms-of-service menu row as a lazy list item, styled the same as the personal-terms
 * row.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import px.BrandColors
import androidx.compose.ui.text.font.FontWeight
import app.compose4.drawMenuItemRow

class TermsOfServiceItem(private val onNavigate: (MyPageMenuItemType) -> Unit) {
    /**
     * The Term type and onNavigate go to drawMenuItemRow together, so that function decides when
     * navigation fires and with which argument.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        drawMenuItemRow(
            title = "이용약관",
            menuItemType = MyPageMenuItemType.Term,
            textColor = BrandColors.menuText,
            fontWeight = FontWeight.Normal,
            menuItemClickListener = onNavigate
        )
    }
}
