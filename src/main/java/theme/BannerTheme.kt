package theme

/** The scroll state of a sideways row (core.lazylist.BannerTheme). */
typealias BannerTheme = core.lazylist.BannerTheme
