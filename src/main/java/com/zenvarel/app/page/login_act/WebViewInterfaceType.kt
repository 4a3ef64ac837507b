/*
 * Pairs each web action with the exact string a page sends. Lookups must compare type, not the
 * constant name, because GOTOMAIN's type is goToMain.
 */
package com.zenvarel.app.page.login_act

enum class WebViewInterfaceType(val type: String) {
    GOTOMAIN("goToMain"), //메인화면으로 이동
    COUPONAPPLYTARGET("goToCouponApplyTarget"), //쿠폰 사용 대상 지정
    GOTOBACK("goToBack"), // back처리
    GOTOPRODUCT("goToProduct"), //상품으로 이동
    GOTOSTORE("goToStore"), //가게로 이동
    GOTOBANNER("goToBanner"), //배너로 이동
    ADDRESSFIND("addressFind"),
    RECOMMENDFRIENDS("recommendFriends"),
    TOASTMESSAGE("toastMessage"),
    WITHDRAWAL_EVENT("withdrawalEvent"),
    COMPLETEWITHDRAWALEVENT("completeWithDrawalEvent"),
    CHANGEPASSWORD("changePassword"),
    LOGOUTEVENT("logoutEvent"),
    FINDREFERRALCODE("findReferralCode"),
    CLOSEWINDOW("closeWindow"),
    TRAKINGEVENT("trackingEvent"),
}
