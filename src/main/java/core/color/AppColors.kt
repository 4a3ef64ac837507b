package core.color

/** The app's colour roles, under the name the coupon pages import. */
typealias AppColors = px.BrandColors
