/*
 * Enumerates the login kinds GET_USER_SNS_BY_SOCIAL_NEW and GET_USER_SNS_BY_SOCIAL_EXIST.
 */
package com.zenvarel.app.page.login_act

enum class LoginType {
    GET_USER_SNS_BY_SOCIAL_NEW,
    GET_USER_SNS_BY_SOCIAL_EXIST,
}
