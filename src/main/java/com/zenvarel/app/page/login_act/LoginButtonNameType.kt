package com.zenvarel.app.page.login_act

/**
 * Compared against uppercased buttonName and eventName values from the login page.
 */
enum class LoginButtonNameType {
    X_BUTTON, // X버튼
    CLOSE_BUTTON, // 취소 버튼
    CONFIRM_BUTTON, // 확인 버튼
    BACK_BUTTON, // 이전 버튼
    SOCIAL_LOGIN, //소셜로그인
    LOGIN_COMPLETE,
    PASS_AUTHENTICATION, //패스 인증
    GOTOBACK,
    CLOSEWINDOW,
}
