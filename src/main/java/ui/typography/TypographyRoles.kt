package ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// The styles screens read by the role they give the text; each is one of the eighteen
// design-system styles (sizes: heading 18/17/16 bold, subtitle 14/13/12, body 16/14/13/12,
// button 16/14/13, caption 11/10).

val BdsTypography.headline: TextStyle get() = display3
val BdsTypography.headlineStyle: TextStyle get() = display3
val BdsTypography.title: TextStyle get() = heading1
val BdsTypography.heading: TextStyle get() = heading2
val BdsTypography.titleStyle: TextStyle get() = heading3
val BdsTypography.total: TextStyle get() = heading3
val BdsTypography.priceTextStyle: TextStyle get() = heading3
val BdsTypography.subtitle: TextStyle get() = subtitle1
val BdsTypography.tabLabel: TextStyle get() = subtitle1
val BdsTypography.medium16: TextStyle get() = body1.copy(fontWeight = FontWeight.Medium)
val BdsTypography.body: TextStyle get() = body2
val BdsTypography.bodyStyle: TextStyle get() = body2
val BdsTypography.regular14: TextStyle get() = body2
val BdsTypography.itemTitle: TextStyle get() = body2
val BdsTypography.itemText: TextStyle get() = body2
val BdsTypography.infoText: TextStyle get() = body2
val BdsTypography.hint: TextStyle get() = body2
val BdsTypography.amount: TextStyle get() = body2
val BdsTypography.subBody: TextStyle get() = body3
val BdsTypography.labelStyle: TextStyle get() = body3
val BdsTypography.linkText: TextStyle get() = body3
val BdsTypography.nameTextStyle: TextStyle get() = body3
val BdsTypography.captionXl: TextStyle get() = body4
val BdsTypography.button: TextStyle get() = button2
val BdsTypography.buttonLabel: TextStyle get() = button2
val BdsTypography.label: TextStyle get() = caption1
val BdsTypography.caption: TextStyle get() = caption1
val BdsTypography.iconLabelStyle: TextStyle get() = caption1
val BdsTypography.rankLabel: TextStyle get() = caption1
val BdsTypography.brandTextStyle: TextStyle get() = caption1
val BdsTypography.caption3: TextStyle get() = caption2
val BdsTypography.badge: TextStyle get() = caption2
