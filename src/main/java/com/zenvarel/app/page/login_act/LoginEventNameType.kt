/*
 * Lists the login event names TOAST and PASS_APP_RESULT as enum constants.
 */
package com.zenvarel.app.page.login_act

enum class LoginEventNameType {
    TOAST,
    PASS_APP_RESULT,
}
