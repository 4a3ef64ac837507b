/*
 * Declares the one-off effects the notification screen can emit, in four sealed groups: a
 * two-button dialog with optional title and content, navigation to a product, to review writing or
 * to a linked page, a badge refresh, and an idle effect. Because every level is sealed, a when
 * over them can be exhaustive.
 */
package com.zenvarel.app.page.main_my_page_frag.compose

import core.base.DeliveryEffectMarker
import app.model.response.MyAlarmListData
import product.analytics.ProductDetailEventLogger

sealed class NotificationEffect : DeliveryEffectMarker {
    sealed class DialogEffect : NotificationEffect() {
        data class ShowTwoButtonDialog(
            val title: String? = null,
            val content: String? = null
        ) : DialogEffect()
    }
    sealed class NavigationEffect : NotificationEffect() {
        data class GoToProduct(
            val amplitudeProductReferralBuilder: ProductDetailEventLogger.Builder
        ) : NavigationEffect()
        data class GoToReviewWrite(
            val myAlarmData: MyAlarmListData.DataBean
        ) : NavigationEffect()

        /** The page an alarm's link type names. */
        data class GoToLink(
            val linkType: MyAlarmListData.DataBean.StatusCode
        ) : NavigationEffect()
    }
    sealed class BadgeEffect : NotificationEffect() {
        /** The alarms are seen: the badge of new alarms is cleared. */
        object RefreshBadge : BadgeEffect()
    }
    sealed class StaticEffect : NotificationEffect() {
        object IdleEffect : StaticEffect()
    }
}
