package com.zenvarel.app.page.password_act

/**
 * The three fields of the password change screen, in the order they are shown.
 */
enum class PasswordFieldPosition {
    CURRENT_PASSWORD,
    NEW_PASSWORD,
    CONFIRM_PASSWORD
}
