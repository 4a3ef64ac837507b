package app.event

/** A My page web section by the name of its path (/mypage/<path>). */
enum class PageName(val path: String) {
    ORDER_STATUS("ORDERS"),
}
