package lazylist

/** The scroll state of a sideways row (core.lazylist.BannerTheme). */
typealias BannerStyle = core.lazylist.BannerTheme
typealias BannerTheme = core.lazylist.BannerTheme
