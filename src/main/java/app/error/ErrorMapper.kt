package app.error

/**
 * The error-code table of the API: which `meta.code` of an error answer means what, and the message
 * shown for it.
 *
 * - 401: the session is over (authentication error, type 1: the app logs out).
 * - 422: the error body carries a detail (type 3).
 * - 503: maintenance (a 200 answer with this meta code).
 * - 0: the call itself failed; -2: the answer could not be decoded; -1: no message at all.
 * Any other code is shown with the server's message.
 */
object ErrorMapper {

    const val AUTH_ERROR = 401
    const val DETAIL_ERROR = 422
    const val MAINTENANCE = 503

    fun isAuthError(code: Int): Boolean = code == AUTH_ERROR

    fun hasErrorDetail(code: Int): Boolean = code == DETAIL_ERROR

    fun message(code: Int, customMessage: String? = null): String {
        if (!customMessage.isNullOrEmpty()) return customMessage
        return when (code) {
            0 -> "네트워크 연결 상태를 확인해 주세요."
            -2 -> "데이터를 불러오지 못했습니다. 잠시 후 다시 시도해 주세요."
            AUTH_ERROR -> "로그인 정보가 만료되었습니다. 다시 로그인해 주세요."
            MAINTENANCE -> "서버 점검 중입니다."
            else -> "일시적인 오류가 발생했습니다. 잠시 후 다시 시도해 주세요."
        }
    }

    fun messageFor(code: Int, customMessage: String?): String = message(code, customMessage)

    fun messageOf(code: Int, customMessage: String?): String = message(code, customMessage)
}
