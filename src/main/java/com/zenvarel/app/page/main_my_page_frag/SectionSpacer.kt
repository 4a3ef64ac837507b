package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import px.BrandColors

/** The 8dp band between the sections of My page. */
@Composable
fun SectionSpacer() {
    HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider)
}
