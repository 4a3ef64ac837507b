/*
 * Builds the personal-terms menu row as a lazy list item, using normal font weight and the menu
 * text color.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import px.BrandColors
import androidx.compose.ui.text.font.FontWeight
import app.compose4.drawMenuItemRow

class PersonalInfoTermsItem(private val onNavigate: (MyPageMenuItemType) -> Unit) {

    /**
     * drawMenuItemRow gets both the PersonalTerm type and onNavigate, so it decides when
     * navigation fires and with which type.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        drawMenuItemRow(
            title = "개인정보처리방침",
            menuItemType = MyPageMenuItemType.PersonalTerm,
            textColor = BrandColors.menuText,
            fontWeight = FontWeight.Normal,
            menuItemClickListener = onNavigate
        )
    }
}
