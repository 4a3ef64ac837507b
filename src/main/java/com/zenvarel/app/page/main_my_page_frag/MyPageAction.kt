/*
 * Sealed hierarchy of one-off actions: an app-update request, navigation events and a section
 * placeholder. Cases without arguments are singleton objects, so they compare by identity. The
 * classes that carry data define equals and hashCode over their fields, so two instances with the
 * same values are equal and hash alike.
 */
package com.zenvarel.app.page.main_my_page_frag

import core.base.DeliveryEffectMarker
import app.model.response.BannerData

sealed class MyPageAction : DeliveryEffectMarker {
    /**
     * Carries whether an update applies; equality and hash depend only on isUpdate.
     */
    class RequestAppUpdate(val isUpdate: Boolean) : MyPageAction() {
        override fun toString(): String {
            return "RequestAppUpdate(isUpdate=$isUpdate)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestAppUpdate) return false

            if (isUpdate != other.isUpdate) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is 1 for true and 0 for false, consistent with equals.
            return if (this.isUpdate) 1 else 0
        }
    }

    sealed class MyPageNavigationEvent : MyPageAction() {
        object GoToCartEvent : MyPageNavigationEvent()

        object GoToLoginEvent : MyPageNavigationEvent()

        object GoToJoinEvent : MyPageNavigationEvent()

        object GoToProfileEditEvent : MyPageNavigationEvent()

        object ShowKakaoChannelDialogEvent : MyPageNavigationEvent()

        object CallCustomerCenterEvent : MyPageNavigationEvent()

        object GoToNoticeEvent : MyPageNavigationEvent()

        /**
         * Equality and hash both use only orderStateId, so the hash is the id itself, e.g. 3 for
         * orderStateId = 3.
         */
        class GoToDeliveryListPage(val orderStateId: Int = 0) : MyPageNavigationEvent() {
            override fun toString(): String {
                return "GoToDeliveryListPage(orderStateId=$orderStateId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToDeliveryListPage) return false

                return orderStateId == other.orderStateId
            }

            override fun hashCode(): Int {
                return orderStateId
            }
        }
        object GoToSettingsEvent : MyPageNavigationEvent()

        /**
         * Equality compares the menu type, guest flag and banner list; a null banner list equals
         * only another null list.
         */
        class GoToMenuDetailPage(
            val menuItemType: MyPageMenuItemType,
            val isGuest: Boolean,
            val banners: List<BannerData>?
        ) : MyPageNavigationEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToMenuDetailPage) return false

                if (menuItemType != other.menuItemType) return false
                if (isGuest != other.isGuest) return false
                if (banners != other.banners) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the fields with multiplier 31: for a type hash h, isGuest true and null
                // banners, the result is (31*h + 1)*31.
                var result = menuItemType.hashCode()
                result = 31 * result + (if (isGuest) 1 else 0)
                result = 31 * result + (banners?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "GoToMenuDetailPage(menuItemType=$menuItemType, isGuest=$isGuest, banners=$banners)"
            }
        }
        object GoToWishlistEvent : MyPageNavigationEvent()
    }

    sealed class MyPageSectionEvent : MyPageAction() {
        /**
         * Sole section event; it carries no data.
         */
        object MyPageSectionEventDefault : MyPageSectionEvent()
    }
}
