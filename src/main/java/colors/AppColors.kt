package colors

/** The app's colour roles, under the name the coupon code sheet imports. */
typealias AppColors = px.BrandColors
