package core.typography

/** The app's text styles by role, under the name the coupon pages import. */
typealias AppTypography = typography.AppTypography
