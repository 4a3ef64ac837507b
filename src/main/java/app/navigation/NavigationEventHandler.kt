/*
 * Turns each navigation event into a dialog or bottom sheet shown over the activity's current base
 * fragment. When the activity has no current base fragment, every branch does nothing. Many
 * branches follow one sequence: get a request key from m0_2.V, put it and any converted data model
 * into a Bundle, set that Bundle as the dialog's arguments, show the dialog on
 * parentFragmentManager under the key, and then register a listener for that key together with the
 * fragment. The other branches pass the event's model and listener to a launcher's show helper
 * instead. DataModelConverter turns the event's models into the parcelable form that the dialogs
 * read.
 */
package app.navigation

import android.os.Bundle
import app.compose3.PersonalCodeCheckDialog
import app.converter.DataModelConverter
import app.dialog.CouponBenefitDialogFragment
import app.dialog.DialogPushAgreeFragment
import app.dialog.InstallmentDialogFragment
import app.dialog.PushAgreeFragment
import app.dialog.QuestionDialogFragment
import app.dialog.ReviewModifyDialogFragment
import app.dialog.TitleDialogFragment
import app.dialog.TitlePopupImageDialogFragment
import app.dialog.twobutton.ImageBottomDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.photoreview.PhotoReviewDialog
import app.report2.ReportBottomSheetFragment
import com.airbnb.epoxy.m0_2
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.dialog.report.ReviewReportDialogFragment
import com.zenvarel.app.page.MainActivity

class NavigationEventHandler(application: RootApplication) :
    AbsGlobalEventHandler<NavigationEvent>(application) {

    /**
     * A bare return inside any of the inline run or apply blocks below exits this whole method, so
     * any later steps in that branch are skipped.
     */
    override fun onGlobalEvent(activity: MainActivity, event: NavigationEvent) {
        when (event) {

            is NavigationEvent.GoToPopupImageDialogEvent -> {
                activity.currentBaseFragment?.apply {
                    activity.closeKeyboard()

                    // Always fails with a NullPointerException.
                    throw NullPointerException()
                }
            }

            is NavigationEvent.GoToOrderCouponDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // Always fails with a NullPointerException.
                    throw NullPointerException()
                }
            }

            is NavigationEvent.GoToBankDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // Nothing is shown for this event.
                }
            }

            is NavigationEvent.GoToCouponBenefitDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // Without a listener the dialog is not shown at all; the return leaves
                    // onGlobalEvent.
                    val listener = event.couponBenefitDialogListener ?: return

                    // One key serves both as the dialog's tag and as the result key, so the dialog
                    // and the listener below meet on the same string.
                    val requestKey = m0_2.V(this)
                    val fragment = CouponBenefitDialogFragment()
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    // Because this fragment is the lifecycle owner, the AndroidX fragment manager
                    // delivers the result only while the fragment is at least started and drops
                    // the listener when the fragment is destroyed. The key and bundle are
                    // forwarded to the event's two-argument listener.
                    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
                        listener(key, bundle)
                    }
                }
            }

            is NavigationEvent.GoToDeliveryWarningDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // The title and confirm text are fixed here; only the two content lines come
                    // from the event. A missing listener is replaced by an empty one, so the
                    // dialog still opens.
                    TwoButtonDialogFragment.Launcher.show(
                        fragment = this,
                        dataModel = TwoButtonDialogFragment.DataModel(
                            titleText = "주문 취소 불가 안내",
                            contentText = event.contentTop,
                            contentSubText = event.contentSubText,
                            confirmText = "확인",
                        ),
                        fragmentResultListener = event.fragmentResultListener ?: { }
                    )
                }
            }

            is NavigationEvent.GoToFastPayInstallmentBottomSheetDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // The data model is built here with fixed values rather than taken from the
                    // event; the event itself goes only to the result handler.
                    val dataModel = InstallmentDialogFragment.DataModel(null, 0)
                    val resultListener = BundleUnreachableHandler(event)

                    val requestKey = m0_2.V(this)
                    val fragment = InstallmentDialogFragment()
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putParcelable("dataModel", DataModelConverter().convert(dataModel))
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    // The handler is tied to the same parentFragmentManager and key that the
                    // dialog was shown with.
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }

            is NavigationEvent.GoToIgnoredEvent -> {
                activity.currentBaseFragment?.run {
                    // Nothing is shown for this event.
                }
            }

            is NavigationEvent.GoToInfoDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // Both the model and the listener are passed through unchanged.
                    TwoButtonDialogFragment.Launcher.show(
                        fragment = this,
                        dataModel = event.dataModel,
                        fragmentResultListener = event.infoDialogListener,
                    )
                }
            }

            // This branch compares by equality instead of a type check, which works because
            // GoToEmptyEvent is referenced as a value.
            NavigationEvent.GoToEmptyEvent -> {
                activity.currentBaseFragment?.run {
                    // The image address is read from the shared preferences held by dataManager
                    // under the given key, and the bundled drawable is passed alongside it as
                    // dialogDefaultImage.
                    ImageBottomDialogFragment.FragmentLauncher.show(
                        fragment = this,
                        dataModel = ImageBottomDialogFragment.DataModel(
                            dialogDefaultImage = R.drawable.blockinfo_default_aos,
                            dialogTitle = "인증 번호가 안 온다면 확인해 주세요.",
                            dialogImage = dataManager.dataTable.prefs
                                .getString("block_reception_common_aos_img", ""),
                        ),
                        fragmentResultListener = NoOpPairBundleListener,
                    )
                }
            }

            is NavigationEvent.GoToReviewModifyBottomSheetDialogEvent -> {
                activity.currentBaseFragment?.run {
                    val resultListener = BundleConsumer(event)

                    // The dialog's action calls the handler with a new empty Bundle, so the
                    // handler learns only that the action ran and receives no data from the
                    // dialog.
                    ReviewModifyDialogFragment.ReviewModifyLauncher.show(
                        fragment = this,
                        action = { resultListener(Bundle()) },
                    )
                }
            }

            is NavigationEvent.GoToReviewReportBottomSheetDialogEvent -> {
                activity.currentBaseFragment?.run {
                    val resultListener = BundleForwardHandler(event)

                    // No request key or arguments Bundle is built here; the launcher receives the
                    // ids, the photo flag, the fragment and the handler wrapping the event.
                    ReviewReportDialogFragment.ReviewReportLauncher.show(
                        productId = event.productId,
                        reviewId = event.reviewId,
                        isPhotoReview = event.isPhotoReview,
                        fragment = this,
                        listener = resultListener,
                    )

                }
            }

            is NavigationEvent.GoToTitleDialogEvent -> {
                activity.currentBaseFragment?.apply {
                    activity.closeKeyboard()

                    // A missing listener becomes an empty two-argument lambda, so the dialog is
                    // still shown and its results are ignored. The two-button branch below drops
                    // the event instead.
                    val (dataModel, listener) =
                        event.run {
                            dataModel to (titleDialogListener ?: { _: String, _: Bundle -> })
                        }

                    val requestKey = m0_2.V(this)

                    val fragment = TitleDialogFragment()
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putParcelable("dataModel", DataModelConverter().convert(dataModel))
                        // isCancel is copied out of the model into its own argument, alongside the
                        // converted model.
                        putBoolean("isCancel", dataModel.isCancel)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
                        listener(key, bundle)
                    }
                }
            }

            is NavigationEvent.GoToTitlePopupImageDialogEvent -> {
                activity.currentBaseFragment?.apply {
                    activity.closeKeyboard()

                    val (dataModel, listener) =
                        event.run {
                            // Same handling as the title dialog: a null listener is replaced by a
                            // no-op so that the dialog still shows.
                            dataModel to (titlePopupImageDialogListener ?: { _: String, _: Bundle -> })
                        }

                    val requestKey = m0_2.V(this)

                    val fragment = TitlePopupImageDialogFragment()
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putParcelable("dataModel", DataModelConverter().convert(dataModel))
                        putBoolean("isCancel", dataModel.isCancel)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
                        listener(key, bundle)
                    }
                }
            }

            is NavigationEvent.GoToTwoButtonDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // The keyboard is closed before the listener check, so it stays hidden even
                    // when a missing listener then ends the method without a dialog.
                    activity.closeKeyboard()

                    val (dataModel, listener) =
                        event.run {
                            dataModel to (twoButtonDialogListener ?: return)
                        }

                    TwoButtonDialogFragment.Launcher.show(
                        fragment = this,
                        dataModel = dataModel,
                        fragmentResultListener = listener,
                    )
                }
            }

            is NavigationEvent.GoToPushAgreeDialogEvent -> {
                activity.currentBaseFragment?.run {
                    val resultListener = UnreachableBundleAction(event)

                    val fragment = DialogPushAgreeFragment()
                    val requestKey = m0_2.V(this)
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        // isCancel is always false for this dialog.
                        putBoolean("isCancel", false)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }

            is NavigationEvent.GoToUnnamedEvent -> {
                activity.currentBaseFragment?.run {
                    // Results posted by this dialog are received and discarded.
                    val resultListener: (Bundle) -> Unit = { }

                    val fragment = QuestionDialogFragment()
                    val requestKey = m0_2.V(this)
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }

            is NavigationEvent.GoToPushAgreeBottomSheetDialogEvent -> {
                activity.currentBaseFragment?.run {
                    // Both the model and the listener come straight from the event.
                    val dataModel = event.dataModel

                    val resultListener = event.resultListener

                    val fragment = PushAgreeFragment()
                    val requestKey = m0_2.V(this)
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        putParcelable("dataModel", DataModelConverter().convert(dataModel))
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }

            is NavigationEvent.GoToReportDialogEvent -> {
                activity.currentBaseFragment?.run {

                    val reasonList = event.reasonList
                    val resultListener = event.fragmentResultListener

                    val fragment = ReportBottomSheetFragment()
                    val requestKey = m0_2.V(this)
                    val argument = Bundle().apply {
                        putString("requestKey", requestKey)
                        // The reason list is converted as a whole and stored as a parcelable array
                        // list.
                        putParcelableArrayList("reasonList", DataModelConverter().convert(reasonList))
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }

            is NavigationEvent.GoToPhotoReviewDetailEvent -> {
                activity.currentBaseFragment?.run {

                    // The arguments are positional, so their order must match the parameter order
                    // of PhotoReviewDialog.show.
                    PhotoReviewDialog.show(
                        this,
                        event.index,
                        event.isCloth,
                        event.totalPhotoCount,
                        event.productId,
                        event.productName,
                        event.storeType,
                        event.enableMoreToLoad,
                        event.photoReviews,
                        event.isSingleReview,
                        event.fragmentResultListener,
                    )
                }
            }

            is NavigationEvent.GoToPersonalCodeInquireEvent -> {
                activity.currentBaseFragment?.run {
                    val resultListener = event.resultListener

                    val fragment = PersonalCodeCheckDialog()
                    val requestKey = m0_2.V(this)
                    val argument = Bundle().apply {
                        // The arguments hold only the url. Unlike the other keyed branches, the
                        // request key is not put into them; it is used only as the tag and for the
                        // listener.
                        putString("url", event.url)
                    }
                    fragment.arguments = argument
                    fragment.show(parentFragmentManager, requestKey)
                    m0_2.W(parentFragmentManager, requestKey, this, resultListener)
                }
            }
        }
    }
}
