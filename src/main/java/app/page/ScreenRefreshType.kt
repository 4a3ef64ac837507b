package app.page

/** Which screen the last profile or history change asks to reload (MainViewModel.screenRefreshFlow). */
enum class ScreenRefreshType {
    NONE,
    PROFILE_SCREEN,
    RECENT_PRODUCT_SCREEN,
}
