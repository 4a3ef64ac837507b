package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.compose4.drawMarketingSwitch
import app.dao.DatabaseComponent
import app.event.PageEvent
import app.home.banner.MyPageMenu
import app.home.banner.OrderStatusContent
import app.home.banner.PointCouponBanner
import app.home.banner.ProfileEditRow
import app.home.banner.RecentProducts
import app.home.banner.StatsCards
import app.home.banner.UpdateDialogContent
import app.model.response.BannerData
import app.model.response.MenuItemData
import app.model.response.OrderStatus
import app.navigation.MyPageNavigationHandler
import app.tracking.PageInfo
import app.tracking.UserTracker
import org.koin.java.KoinJavaComponent

/*
 * The rows of My page as MyPageScreen lays them out, each over its section in app.home.banner and
 * app.compose4.
 */

/** The member's name with the link to member info. */
@Composable
internal fun LazyItemScope.InfoSectionItemContent(userName: String, goToProfileEdit: () -> Unit) {
    ProfileEditRow(userName, goToProfileEdit)
}

/** Points, coupons and writable reviews. */
@Composable
internal fun UserStateItem(
    userPoint: Long,
    userCouponCount: Int,
    userAvailableReviewCount: Int,
    isVisibleBubble: Boolean,
    pointBadgeImageUrl: String,
    menuItemClick: (MyPageMenuItemType) -> Unit,
) {
    StatsCards(userPoint, userCouponCount, userAvailableReviewCount, isVisibleBubble, pointBadgeImageUrl, menuItemClick)
}

/** The order counters by state. */
@Composable
internal fun OrderStateItem(
    orderItems: List<OrderStatus>,
    goToDeliveryDetailListener: () -> Unit,
    orderCategoryClick: (Int, String) -> Unit,
) {
    OrderStatusContent(orderItems, goToDeliveryDetailListener, orderCategoryClick)
}

/** The old store's order history row. */
@Composable
internal fun LazyItemScope.OldMemberItemContent(tracker: UserTracker) {
    OrderHistoryMenu {
        KoinJavaComponent.get<MyPageNavigationHandler>(MyPageNavigationHandler::class.java).sendGlobalEvent(PageEvent.EmptyEventP)
    }
}

/** The first My page banner. */
@Composable
internal fun LazyItemScope.MyPageBannerItemContent(
    items: List<BannerData>?,
    menuItemClick: (MyPageMenuItemType) -> Unit,
    listState: LazyListState,
    isGuest: Boolean = false,
) {
    MyPageBannerItemContent(banners = items, onBannerClick = menuItemClick, listState = listState)
}

/** Recently viewed products. */
@Composable
internal fun ProductListItem(
    items: List<MenuItemData.OptionGroup>,
    goToBookMarkListener: () -> Unit,
    tracker: UserTracker,
) {
    RecentProducts(items, goToBookMarkListener, PageInfo.MyPageMain)
}

/** The customer center and service menu. */
@Composable
internal fun LazyItemScope.MyPageMenuItemContent(menuItemClick: (MyPageMenuItemType) -> Unit) {
    MyPageMenu(false, menuItemClick)
}

/** The app version and its update link. */
@Composable
internal fun AppVersionItem(isUpdateAvailable: Boolean, startUpdate: () -> Unit) {
    UpdateDialogContent(isUpdateAvailable, startUpdate)
}

/** A guest's login and join buttons over the coupon pack text. */
@Composable
internal fun CouponPackItem(
    isVisibleBubble: Boolean,
    pointBadgeImageUrl: String,
    tracker: UserTracker,
    goToLogin: () -> Unit,
    goToJoin: () -> Unit,
) {
    val couponPack = KoinJavaComponent.get<DatabaseComponent>(DatabaseComponent::class.java)
        .dataTable.prefs.getString("coupon_pack_text", "").orEmpty()
    PointCouponBanner(isVisibleBubble, pointBadgeImageUrl, couponPack, goToLogin, goToJoin)
}

/** A guest's marketing push switch. */
@Composable
internal fun MarketingItem(isAgreeNotification: Boolean, marketingSwitchEvent: () -> Unit) {
    drawMarketingSwitch(isAgreeNotification, marketingSwitchEvent)
}

/** The privacy policy row. */
@Composable
internal fun LazyItemScope.PersonalInfoTermsItem(menuItemClick: (MyPageMenuItemType) -> Unit) {
    PersonalInfoTermsItem(onNavigate = menuItemClick).content(this)
}

/** The terms of service row. */
@Composable
internal fun LazyItemScope.TermsOfServiceItem(menuItemClick: (MyPageMenuItemType) -> Unit) {
    TermsOfServiceItem(onNavigate = menuItemClick).content(this)
}
