package app.event

import app.filter.ProductFilter
import app.tracking.PageInfo

sealed class AppEvent {
    /**
     * Both fields are optional; isLastTrackerType defaults to false.
     */
    data class SelectSuperHomeTabAtPositionEvent(val productFilter: ProductFilter? = null,
                                                 val isLastTrackerType: Boolean = false): AppEvent()
    /**
     * buttonText defaults to empty and clickListener to null, so a toast needs no action.
     */
    data class ShowToastEvent(val msg: String, val buttonText: String = "", val clickListener:(()->Unit)? = null): AppEvent()
    data class DeprecatedToastEvent(val msg: String): AppEvent()
    data class SendActivityEvent(val event: ActivityEvent? = null): AppEvent()
    object RefreshEvent: AppEvent()
    object DismissEvent: AppEvent()
    /**
     * Nested under AppEvent, so a when over AppEvent can match every guest case with one branch.
     */
    sealed class GuestBookmarkEvent: AppEvent(){
        data class SignInPopupEvent(
            val referralActionName: String? = null,
            val pageInfo: PageInfo? = null
        ):GuestBookmarkEvent()
        data class SignUpPopupEvent(
            val referralActionName: String? = null,
            val pageInfo: PageInfo? = null
        ):GuestBookmarkEvent() {
            /** The identity page's form: the event name is the referral action; the popup type is the sign-up one. */
            constructor(eventName: String?, eventType: Int) : this(referralActionName = eventName)
        }
        data class GuestProductBookMarkEvent(
            val pageInfo: PageInfo? = null,
        ):GuestBookmarkEvent()
        data class GuestBrandBookMarkEvent(val pageInfo: PageInfo? = null):GuestBookmarkEvent()
    }
    // Holds no data; its destination id reads as 0.
    class PopBackStackEvent:AppEvent() {
        /**
         * All instances are equal, and hashCode returns a constant 0 to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = this === other || other is PopBackStackEvent
        override fun hashCode(): Int = 0
        override fun toString(): String = "PopBackStackEvent(destinationId=0)"
    }
    object ActivityResetEvent: AppEvent()

    companion object {
        /** A failed request's message shown as a toast (an empty one when the server gave none). */
        fun ShowMessage(message: String?): AppEvent = ShowToastEvent(message.orEmpty())
    }
}
