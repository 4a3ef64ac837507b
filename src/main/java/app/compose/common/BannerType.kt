package app.compose.common

/**
 * The kinds of exhibition banner a page shows; the banner trackers label each one.
 */
enum class BannerType {
    EXHIBITION_1,
    EXHIBITION_2,
    EXHIBITION_3,
    EXHIBITION_4,
    EXHIBITION_5,
    EXHIBITION_6,
    EXHIBITION_7,
    EXHIBITION_8,
    EXHIBITION_9,
    EXHIBITION_10,
    EXHIBITION_11,
    EXHIBITION_BHE,
    EVENT_ENJAEHACO,
    /** The home's main banner slider. */
    MAIN_BANNER,
    /** A slider of banners at the head of a list (category products, filter results). */
    NORMAL,
}
