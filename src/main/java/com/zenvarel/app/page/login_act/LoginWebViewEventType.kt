/*
 * Seven login web view event kinds, declared as plain constants.
 */
package com.zenvarel.app.page.login_act

enum class LoginWebViewEventType {
    GOTOMAIN,
    GOTOBACK,
    CLICK_EVENT,
    TRACKING_EVENT,
    DEFAULT_EVENT,
    CLOSEWINDOW,
    TOASTMESSAGE,
}
