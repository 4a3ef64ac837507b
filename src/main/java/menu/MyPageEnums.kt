package menu

/**
 * The My page web pages, named by their path under /mypage/. Callers that hold the page as a
 * number (`createPageRoute(n)`) use the position from 1 on.
 */
enum class MyPageEnums {
    SETTING,
    POINT,
    COUPON,
    REVIEW,
    ORDERS,
    OLD_ORDERS,
    QNA,
    MEMBERSHIP,
    EVENT;

    companion object {
        /** The page at position [number] (1 = SETTING). */
        fun of(number: Int): MyPageEnums = values()[number - 1]
    }
}
