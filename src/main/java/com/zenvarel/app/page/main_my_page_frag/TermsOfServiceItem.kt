package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import px.BrandColors
import app.compose4.MenuItemRow
import f2.z_2

/**
 * Same as PersonalInfoTermsItem except label and type Term; restyle both together.
 */
class TermsOfServiceItem(private val onNavigate: (MyPageMenuItemType) -> Unit) {
    val content: @Composable LazyItemScope.() -> Unit = {
        MenuItemRow(
            name = "이용약관",
            type = MyPageMenuItemType.Term,
            isBold = false,
            color = BrandColors.menuText,
            accent = z_2.V,
            onNavigate = onNavigate
        )
    }
}
