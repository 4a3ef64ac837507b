package app.identity

/** How the member was verified; PUT users/self/verification sends the ordinal (1 = PASS result id, 2 = SMS certification id). */
enum class IdentityVerificationType {
    NONE,
    PASS,
    SMS,
}
