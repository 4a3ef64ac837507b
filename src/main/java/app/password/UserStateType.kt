package app.password

/** The member state kept under the preference key "state" (USER after a profile edit, VERIFIED after a phone verification). */
enum class UserStateType(val value: Int) {
    GUEST(0),
    USER(1),
    VERIFIED(2),
}
