/*
 * Shows a full-height bottom sheet that hosts the photo review detail screen and reports the
 * user's final position back to the fragment that opened it. The companion show() packs every
 * input into fragment arguments. onCreate copies those arguments into the detail view model as
 * states, and onCreateView hands that view model and a listener to the composed screen. Listener
 * callbacks, cancellation and the report flow all pass through sendResult, which bundles the list,
 * focus index and dismiss flag for the caller.
 */
package app.photoreview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseFragment
import app.dialog2.BaseBottomSheetFragment
import com.airbnb.epoxy.m0_2
import args.FragmentArguments
import com.zenvarel.app.dialog.report.ReviewReportDialogFragment
import app.converter.DataModelConverter
import com.zenvarel.databinding.FragmentDummyBinding
import app.extension.findActivity
import app.extension.showToast
import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.page.MainEvent2
import app.page.MainViewModel
import app.snackbar.showFragmentMessage
import java.util.ArrayList

class PhotoReviewDialog : BaseBottomSheetFragment<FragmentDummyBinding, PhotoReviewDetailViewModel>(FragmentDummyBinding::inflate) {
    override val viewModel: PhotoReviewDetailViewModel by viewModel()
    private val sharedViewModel: MainViewModel by activityViewModel()

    /**
     * These are read lazily from arguments, and a missing key gives null; the keys must match
     * those written by show().
     */
    private val productId: String? by lazy { arguments?.getString("productId") }
    private val productName: String? by lazy { arguments?.getString("productName") }
    private val storeType: String? by lazy { arguments?.getString("storeType") }
    private val isCloth: Boolean by FragmentArguments.argument("isCloth")
    private val isSingleReview: Boolean by FragmentArguments.argument("isSingleReview")
    /**
     * Some argument keys differ from the property names ("index", "enableMoreToLoad"), so they
     * must be kept in step with the puts in show().
     */
    private val currentIndex: Int by FragmentArguments.argument("index")
    private val photoReviews: ArrayList<PhotoReviewBean>? by FragmentArguments.argument("photoReviews")
    private val totalPhotoCount: Int by FragmentArguments.argument("totalPhotoCount")
    private val enableMoreToLoad: Boolean by FragmentArguments.argument("enableMoreToLoad")
    private val fetchedCount: Int by FragmentArguments.argument("fetchedCount")

    private val listener = PhotoReviewDialogListenerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the view model from the arguments each time the fragment is created. Null strings
        // become empty strings, and a null list becomes an empty list, before they are sent as
        // state.
        viewModel.run {
            val isSingleReview = isSingleReview
            val productName = productName
            val storeType = storeType
            val photoReviews = photoReviews
            val index = currentIndex
            val isCloth = isCloth
            val totalCount = totalPhotoCount
            val hasMore = enableMoreToLoad
            this.hasMore = hasMore
            // The productId argument is stored as selectedPhotoId.
            selectedPhotoId = productId
            sendState(stateKeys().isSingleReview, BooleanConstState(isSingleReview))
            sendState(stateKeys().productName, StringConstState(productName.orEmpty()))
            sendState(stateKeys().storeType, TextConstState(storeType.orEmpty()))
            sendState(stateKeys().detailTitle, DetailTitleState())
            sendState(stateKeys().photoReviews, ReviewListState(photoReviews ?: arrayListOf()))
            // fetchedCount is a plain property, not a state. It defaults to the list size in
            // show() but can be larger when the caller counted reviews it dropped.
            this.fetchedCount = this@PhotoReviewDialog.fetchedCount
            sendState(stateKeys().currentIndex, IntConstState(index))
            sendState(stateKeys().totalPhotoCount, OffsetState(totalCount))
            sendState(stateKeys().isCloth, FlagState(isCloth))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // Resolves the activity-scoped MainViewModel
                koinViewModel<MainViewModel>(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)
                // The screen gets the same viewModel seeded in onCreate, so it relies on onCreate
                // running before onCreateView, as the Fragment lifecycle orders them.
                PhotoReviewDetailScreen(trackerService, viewModel, listener).Screen()
            }
        }
        return composeView
    }

    inner class PhotoReviewDialogListenerImpl : PhotoReviewListener {
        override fun onLoginRequired() {
            context?.showToast("회원가입/로그인 후 이용해 주세요.")
        }

        /**
         * Sends only the index, with the list and dismiss flag left null, and leaves the sheet
         * open.
         */
        override fun onPhotoSelected(index: Int) {
            sendResult(null, index, null)
        }

        override fun onReportReview(review: ReviewsBean) {
            // The report targets the product's parent_id, and isPhoto is true only when the type
            // is exactly "photo".
            val productId = review.product?.parent_id
            val isPhoto = review.type == "photo"
            ReviewReportDialogFragment.ReviewReportLauncher.show(
                productId, review.id, isPhoto, this@PhotoReviewDialog,
                ReviewDeleteResultHandler(this@PhotoReviewDialog)
            )
        }

        override fun onConfirm() {
            // Sends the current list and selected index with the dismiss flag true, then
            // dismisses, so the result goes out before teardown.
            sendResult(viewModel.value(viewModel.stateKeys().photoReviews), viewModel.getSelectedIndex(), true)
            dismiss()
        }

        override fun onDismiss() {
            // Closes the sheet without sending a result of its own.
            dismiss()
        }
    }


    /**
     * Runs when the dialog is cancelled, such as by back press or an outside touch, and reports
     * the same payload as onConfirm.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResult(viewModel.value(viewModel.stateKeys().photoReviews), viewModel.getSelectedIndex(), true)
    }

    /**
     * Bundles the values under the fixed keys PHOTO_REVIEWS, FOCUS_INDEX and IS_DISMISS, keeping
     * null values as null entries, and passes the bundle to the Bundle overload.
     */
    fun sendResult(photoReviews: List<PhotoReviewBean>?, currentIndex: Int, isDismiss: Boolean?) {
        val bundle = bundleOf(
            "PHOTO_REVIEWS" to photoReviews,
            "FOCUS_INDEX" to currentIndex,
            "IS_DISMISS" to isDismiss
        )
        sendResult(bundle)
    }


    companion object PhotoReviewDialogLauncher {
        /**
         * Builds the dialog with all inputs as arguments and shows it in the caller's child
         * fragment manager, using requestKey as the tag. resultListener is registered only when
         * one is given.
         */
        fun show(
            fragment: BaseFragment<*, *>,
            index: Int, isCloth: Boolean, totalCount: Int,
            productId: String?, productName: String?, storeType: String?,
            hasMore: Boolean,
            photoReviews: ArrayList<PhotoReviewBean>,
            isSingleImage: Boolean = false, resultListener: ((Bundle) -> Unit)? = null,
            // Reviews the caller fetched for the list, reported ones it dropped included.
            fetchedCount: Int = photoReviews.size
        ) {
            val requestKey = m0_2.V(fragment)
            val dialog = PhotoReviewDialog().apply {
                arguments = Bundle().apply {
                    putString("requestKey", requestKey)
                    // isFullHeight is always true for this sheet.
                    putBoolean("isFullHeight", true)
                    putBoolean("isCloth", isCloth)
                    putInt("index", index)
                    putInt("totalPhotoCount", totalCount)
                    putString("productId", productId)
                    putString("productName", productName)
                    putString("storeType", storeType)
                    putBoolean("enableMoreToLoad", hasMore)
                    putInt("fetchedCount", fetchedCount)
                    putBoolean("isSingleReview", isSingleImage)
                    // The list goes through DataModelConverter before putSerializable.
                    putSerializable("photoReviews", DataModelConverter().toSerializable(photoReviews))
                }

            }
            val childFragmentManager = fragment.childFragmentManager
            dialog.show(childFragmentManager, requestKey)
            resultListener?.let {
                m0_2.W(childFragmentManager, requestKey, fragment, it)
            }
        }
    }


    /**
     * Runs after a report is filed: it shows a notice, posts ReviewCancel to the activity view
     * model, then drops every entry whose review id matches the review currently shown. With ids
     * [a, b, b, c] and currentIndex 1, selectedId is b, so [a, c] remains. An index that is out of
     * range, or a null review, keeps all entries. The filtered list is sent with a null dismiss
     * flag, then the sheet closes.
     */
    inner class ReviewDeleteResultHandler(private val dialog: PhotoReviewDialog) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            dialog.showFragmentMessage("신고가 접수되었습니다.")
            sharedViewModel.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewCancel)
            val items = dialog.viewModel.value(viewModel.stateKeys().photoReviews)
            val selectedReview = items.getOrNull(dialog.viewModel.value(viewModel.stateKeys().currentIndex))?.review
            val selectedId = selectedReview?.id
            val updatedReviews = items.toMutableList().filter {
                // Entries with no review are always kept, because their id is null and cannot
                // equal a non-null selectedId.
                selectedId == null || it.review?.id != selectedId
            }
            sendResult(updatedReviews, viewModel.getSelectedIndex(), null)
            dialog.dismiss()
        }
    }

    /**
     * Callbacks the composed screen uses to reach this dialog, implemented here by
     * PhotoReviewDialogListenerImpl.
     */
    interface PhotoReviewListener {
        fun onConfirm()

        fun onReportReview(review: ReviewsBean)

        fun onPhotoSelected(index: Int)

        fun onLoginRequired()

        fun onDismiss()
    }

}
