package com.zenvarel.app.page.main_my_page_frag

/**
 * What the My page web asks of the app through NATIVE_BRIDGE (WebViewBridge), one call per
 * event name.
 */
interface MyPageWebFragmentListener {
    fun logout()
    fun findReferralCode(code: String)
    fun goToBanner(type: String, value: String)
    fun goBack()
    fun goToMain(tab: String)
    fun shareFriends(text: String, imageUrl: String, service: String)
    fun closeWindow(name: String?)
    fun showToast(message: String)
    fun withdrawal()
    fun changePassword(value: String)
    fun couponApplyTarget(id: String)
    fun goToStore(id: String)
    fun goToProduct(id: String)
    fun trackingEvent(tracker: String, eventName: String, eventValue: String)
}
