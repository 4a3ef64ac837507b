package colors

import androidx.compose.ui.graphics.Color
import px.BrandColors

// The tab bar's colours under the names the pager tabs read; the alternate pair is the dark bar.
val TabBarBackground: Color get() = BrandColors.tabBackground
val TabBarContent: Color get() = BrandColors.TabText
val TabBarBackgroundAlt: Color get() = BrandColors.getBdsBlack()
val TabBarContentAlt: Color get() = BrandColors.getBdsWhite()
val TabIndicatorColor: Color get() = BrandColors.TabIndicator
val TabTitleColor: Color get() = BrandColors.TabText
val TabUnselectedColor: Color get() = BrandColors.TabUnselected
