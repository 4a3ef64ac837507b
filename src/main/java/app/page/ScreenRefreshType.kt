package app.page

/** Which screen the last profile or history change asks to reload (MainViewModel.screenRefreshFlow). */
enum class ScreenRefreshType {
    NONE,
    PROFILE_SCREEN,
    RECENT_PRODUCT_SCREEN,
    RECENT_SEARCH_SCREEN,
}

/** The same screens under the name the profile edit's request uses. */
typealias FastPayInfo = ScreenRefreshType
