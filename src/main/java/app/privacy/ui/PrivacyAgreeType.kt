package app.privacy.ui

/**
 * The order sheet's agreements: ALL toggles the three below it together (the view model reads the
 * ordinal).
 */
enum class PrivacyAgreeType {
    ALL,
    TERMS,
    PRIVACY_COLLECT,
    THIRD_PARTY
}
