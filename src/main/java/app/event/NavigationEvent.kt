/*
 * Sealed set of every dialog, bottom sheet and screen a navigation handler can be asked to open.
 * Events with data are data classes holding a dialog data model and a result callback that gets a
 * Bundle, or a String plus a Bundle. Events with no fields are plain classes, so each instance is
 * distinct, while GoToEmptyEvent and GoToUnnamedEvent are single shared objects.
 */
package app.event

import android.os.Bundle
import app.dialog.PushAgreeFragment
import app.dialog.TitleDialogFragment
import app.dialog.TitlePopupImageDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.model.response.PhotoReviewBean
import app.model.response.ReviewReportReasonsData
import java.util.ArrayList

sealed class NavigationEvent {
    data class GoToInfoDialogEvent(val dataModel: TwoButtonDialogFragment.DataModel, val infoDialogListener: (Bundle) -> Unit) : NavigationEvent()
    /**
     * A plain class with no fields compares by identity, so two separately created events are
     * never equal, unlike the data classes here.
     */
    class GoToPushAgreeDialogEvent() : NavigationEvent()

    data class GoToPushAgreeBottomSheetDialogEvent(val dataModel: PushAgreeFragment.DataModel, val resultListener: (Bundle) -> Unit) : NavigationEvent()

    class GoToPopupImageDialogEvent() : NavigationEvent()
    class GoToBankDialogEvent() : NavigationEvent()
    class GoToFastPayInstallmentBottomSheetDialogEvent() : NavigationEvent()

    class GoToOrderCouponDialogEvent() : NavigationEvent()

    class GoToOrderCouponChangeAlertDialogEvent() : NavigationEvent()

    data class GoToTwoButtonDialogEvent(val dataModel: TwoButtonDialogFragment.DataModel, val twoButtonDialogListener: ((Bundle) -> Unit)?) : NavigationEvent()

    /**
     * Unlike the Bundle-only listeners, this callback also receives a String. It defaults to null,
     * so the dialog can be shown with no result handling.
     */
    data class GoToTitleDialogEvent(val dataModel: TitleDialogFragment.DataModel, val titleDialogListener: ((String, Bundle) -> Unit)? = null) : NavigationEvent()

    /**
     * Every field defaults to null, so GoToDeliveryWarningDialogEvent() builds a valid event with
     * no arguments.
     */
    data class GoToDeliveryWarningDialogEvent(val contentTop: String? = null, val contentSubText: String? = null, val fragmentResultListener: ((Bundle) -> Unit)? = null) : NavigationEvent()
    data class GoToTitlePopupImageDialogEvent(val dataModel: TitlePopupImageDialogFragment.DataModel, val titlePopupImageDialogListener: ((String, Bundle) -> Unit)? = null) : NavigationEvent()
    data class GoToCouponBenefitDialogEvent(val couponBenefitDialogListener: ((String, Bundle) -> Unit)? = null) : NavigationEvent()
    data class GoToPersonalCodeInquireEvent(val url: String, val resultListener: (Bundle) -> Unit) : NavigationEvent()

    /**
     * A single object, so every use is the same instance and equal to itself.
     */
    object GoToEmptyEvent : NavigationEvent()
    /**
     * enableMoreToLoad defaults to true but sits before the required photoReviews and
     * isSingleReview. A caller that skips it must pass the later arguments by name.
     */
    data class GoToPhotoReviewDetailFragment(
        val index: Int,
        val isCloth: Boolean,
        val totalPhotoCount: Int,
        val productId: String?,
        val productName: String?,
        val storeType: String?,
        val enableMoreToLoad: Boolean = true,
        val photoReviews: ArrayList<PhotoReviewBean>,
        val isSingleReview: Boolean,
        val fragmentResultListener: ((Bundle) -> Unit)? = null
    ) : NavigationEvent()
    /**
     * The result listener is required here, not nullable as in the delivery warning and photo
     * review events.
     */
    data class GoToReportDialogEvent(
        val reasonList: ArrayList<ReviewReportReasonsData.DataBean>,
        val fragmentResultListener: (Bundle) -> Unit
    ) : NavigationEvent()
    /**
     * productId and reviewId may be null, while isPhotoReview and the click listener must always
     * be given.
     */
    data class GoToReviewReportBottomSheetDialogEvent(
        val productId: String?,
        val reviewId: String?,
        val isPhotoReview: Boolean,
        val clickListener: (Bundle) -> Unit
    ) : NavigationEvent()
    class GoToReviewModifyBottomSheetDialogEvent() : NavigationEvent()
    /**
     * A second field-less singleton, equal to itself on every use like GoToEmptyEvent.
     */
    object GoToUnnamedEvent : NavigationEvent()

    /** The handler's names for the order-coupon change notice (nothing is shown) and the photo review viewer. */
    typealias GoToIgnoredEvent = GoToOrderCouponChangeAlertDialogEvent
    typealias GoToPhotoReviewDetailEvent = GoToPhotoReviewDetailFragment
}
