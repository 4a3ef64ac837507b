/*
 * Holds the my-page screen's state as observable holders, with single values in ObservableState2
 * and lists in ListStateHolder. equals, hashCode and toString are written by hand over all
 * fourteen properties in one fixed order, so the class behaves like a data class. Equality and
 * hashes therefore rest on the holders' own equals and hashCode.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.model.response.BannerData
import app.model.response.MenuItemData
import app.model.response.OrderStatus
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

/**
 * Every property must also appear in hashCode, equals and toString below; one left out of equals
 * would let two states that differ only in it compare equal.
 */
class MyPageState(
    val isGuest: ObservableState2<Boolean>,
    val banners: ListStateHolder<BannerData>,
    val orderStates: ListStateHolder<OrderStatus>,
    val recentProducts: ListStateHolder<MenuItemData.OptionGroup>,
    val isAgreeNotification: ObservableState2<Boolean>,
    val isVisibleBubble: ObservableState2<Boolean>,
    val userName: ObservableState2<String>,
    val userPoint: ObservableState2<Long?>,
    val userCouponCount: ObservableState2<Int?>,
    val userAvailableReviewCount: ObservableState2<Int>,
    val isUpdateAvailable: ObservableState2<Boolean>,
    val pointBadgeImageUrl: ObservableState2<String?>,
    val isVisibleOldMemberNo: ObservableState2<Boolean>,
    val myPageData: ObservableState2<TextsData.DataEntity.ServiceCenterBean.MyPageBean?>,
) : ViewState {
    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next property's hash, so
        // property order changes the result; with hashes 1 and 2 for the first two properties the
        // value after this line is 31*1+2 = 33. Int arithmetic wraps on overflow, which still
        // yields a usable hash.
        var result = isGuest.hashCode()
        result = 31 * result + banners.hashCode()
        result = 31 * result + orderStates.hashCode()
        result = 31 * result + recentProducts.hashCode()
        result = 31 * result + isAgreeNotification.hashCode()
        result = 31 * result + isVisibleBubble.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userPoint.hashCode()
        result = 31 * result + userCouponCount.hashCode()
        result = 31 * result + userAvailableReviewCount.hashCode()
        result = 31 * result + isUpdateAvailable.hashCode()
        result = 31 * result + pointBadgeImageUrl.hashCode()
        result = 31 * result + isVisibleOldMemberNo.hashCode()
        result = 31 * result + myPageData.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Identity ends the check early; then any non-MyPageState, null included, is unequal, and
        // the first differing property returns false without checking the rest.
        if (this === other) return true
        if (other !is MyPageState) return false
        if (isGuest != other.isGuest) return false
        if (banners != other.banners) return false
        if (orderStates != other.orderStates) return false
        if (recentProducts != other.recentProducts) return false
        if (isAgreeNotification != other.isAgreeNotification) return false
        if (isVisibleBubble != other.isVisibleBubble) return false
        if (userName != other.userName) return false
        if (userPoint != other.userPoint) return false
        if (userCouponCount != other.userCouponCount) return false
        if (userAvailableReviewCount != other.userAvailableReviewCount) return false
        if (isUpdateAvailable != other.isUpdateAvailable) return false
        if (pointBadgeImageUrl != other.pointBadgeImageUrl) return false
        if (isVisibleOldMemberNo != other.isVisibleOldMemberNo) return false
        if (myPageData != other.myPageData) return false
        return true
    }

    /**
     * Output follows data-class style but is labelled State, as in State(isGuest=..., ...,
     * myPageData=...), with each holder printed by its own toString.
     */
    override fun toString(): String {
        return buildString {
            append("State(")
            append("isGuest=$isGuest, ")
            append("banners=$banners, ")
            append("orderStates=$orderStates, ")
            append("recentProducts=$recentProducts, ")
            append("isAgreeNotification=$isAgreeNotification, ")
            append("isVisibleBubble=$isVisibleBubble, ")
            append("userName=$userName, ")
            append("userPoint=$userPoint, ")
            append("userCouponCount=$userCouponCount, ")
            append("userAvailableReviewCount=$userAvailableReviewCount, ")
            append("isUpdateAvailable=$isUpdateAvailable, ")
            append("pointBadgeImageUrl=$pointBadgeImageUrl, ")
            append("isVisibleOldMemberNo=$isVisibleOldMemberNo, ")
            // The last property has no trailing separator, so the text closes directly with the
            // parenthesis.
            append("myPageData=$myPageData")
            append(")")
        }
    }
}
