package app.page

/** The five bottom tabs of the main activity, in menu order. */
enum class GnbMenu {
    HOME,
    CATEGORY,
    TIP,
    BOOK_MARK,
    MY_PAGE,
}
