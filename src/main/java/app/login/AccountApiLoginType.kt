package app.login

/**
 * How the session was opened. USER and SOCIAL are members; GUEST, STAFF and STAFF_TMP go through
 * the login-state check on the intro screen.
 */
enum class AccountApiLoginType {
    USER,
    SOCIAL,
    GUEST,
    STAFF,
    STAFF_TMP,
}
