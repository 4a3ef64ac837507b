/*
 * Receives web login events from LoginBridge, which calls these methods on the main thread with
 * strings from the event's JSON, empty when missing.
 */
package com.zenvarel.app.page.login_act

interface LoginBridgeListener {
    fun clientLogin(arguments: List<String>)
    fun toastMessage(message: String)
    fun goToMain(value: String)
    fun closeWindow(value: String)
    fun trackingEvent(tracker: String, eventName: String, eventValue: String)
    fun clickSocialLoginButton(socialType: String)
    fun clickLoginCompleteButton(accessToken: String)
    fun loadPassUrl(url: String)
    fun postPassResultNo(resultNo: String)
}
