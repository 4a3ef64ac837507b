package theme

/** The app's colour roles, under the name the customer-center and coupon pages import. */
typealias BrandColors = px.BrandColors

/** The same colour roles under the name the coupon box imports. */
typealias AppColors = px.BrandColors
