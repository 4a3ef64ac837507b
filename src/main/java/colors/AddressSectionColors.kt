package colors

import androidx.compose.ui.graphics.Color
import px.BrandColors

// The order sheet's address section (app.delivery.deliveryInfoContent) names these design-system roles.
val TitleTextColor: Color get() = BrandColors.TitleTextColor
val ActionTextColor: Color get() = BrandColors.ActionText
val BodyTextColor: Color get() = BrandColors.bodyText
val LightGrayColor: Color get() = BrandColors.LightGray
val NoticeTextColor: Color get() = BrandColors.noticeText
