package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import px.BrandColors
import app.compose4.MenuItemRow
import f2.z_2

/**
 * Regular-weight menu row of type PersonalTerm; onNavigate goes through to MenuItemRow unchanged.
 */
class PersonalInfoTermsItem(private val onNavigate: (MyPageMenuItemType) -> Unit) {

    val content: @Composable LazyItemScope.() -> Unit = {
        MenuItemRow(
            name = "개인정보처리방침",
            type = MyPageMenuItemType.PersonalTerm,
            isBold = false,
            color = BrandColors.menuText,
            accent = z_2.V,
            onNavigate = onNavigate
        )
    }
}
