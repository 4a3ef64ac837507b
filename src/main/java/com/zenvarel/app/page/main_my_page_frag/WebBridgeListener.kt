/*
 * Forwards seven of the web bridge calls to the fragment's on* handlers through default methods.
 * An implementor writes the on* handlers and the other seven MyPageWebFragmentListener calls
 * (banner, main tab, window close, toast, withdrawal, password, tracking), which stay abstract
 * here.
 */
package com.zenvarel.app.page.main_my_page_frag

/**
 * The My page web fragment's side of the bridge: the calls WebViewBridge makes
 * ([MyPageWebFragmentListener]) reach the fragment's handlers under these names.
 */
interface WebBridgeListener : MyPageWebFragmentListener {
    fun onLogout()
    fun onLogoutWithToken(token: String?)
    fun onLogoutSilently()
    fun onOpenCoupon(type: String)
    fun onOpenProduct(productId: String)
    fun onOpenStore(storeId: String)
    fun onSendEvent(eventName: String)
    fun onPageEvent(eventName: String)
    fun onOpenReferral(campaignHash: String?, recommendUserToken: String?)
    fun onShareFeed(title: String, desc: String, buttonTitle: String)
    fun onClose()

    override fun logout() = onLogout()
    /**
     * The referral code is passed as recommendUserToken, with no campaign hash.
     */
    override fun findReferralCode(code: String) = onOpenReferral(null, code)
    override fun goBack() = onClose()
    /**
     * Arguments pass by position: text becomes title, imageUrl becomes desc and service becomes
     * buttonTitle.
     */
    override fun shareFriends(text: String, imageUrl: String, service: String) = onShareFeed(text, imageUrl, service)
    override fun couponApplyTarget(id: String) = onOpenCoupon(id)
    override fun goToStore(id: String) = onOpenStore(id)
    override fun goToProduct(id: String) = onOpenProduct(id)
}
