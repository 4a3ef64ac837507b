/*
 * Shows a two-button confirm/cancel dialog whose texts, tracking and cart payload come from a
 * parcelable DataModel stored in its arguments. Launcher.show builds those arguments, picks a host
 * fragment up the parent chain, asks the host's BaseActivity to display the dialog and registers
 * the caller's listener under a shared request key. onCreate logs exposure events for some
 * dialogName values. onViewCreated binds the views, and each of the close, confirm and cancel
 * buttons sends a result bundle and then dismisses.
 */
package app.dialog.twobutton

import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseTrackedFragment
import app.converter.DataModelConverter
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.model.response.CartListData
import app.social.SocialPerson
import app.tracking.FirebaseTracker
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.airbnb.epoxy.m0_2
import com.zenvarel.databinding.DialogFragmentLoginTwoButtonBinding
import core.base.BaseActivity
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TwoButtonDialogFragment : BaseDialogFragment<DialogFragmentLoginTwoButtonBinding, BaseViewModel>(
    DialogFragmentLoginTwoButtonBinding::inflate,
), KoinComponent {

    override fun provideViewModel() : BaseViewModel {
        return viewModel
    }

    private val trackerViewModel: UserTracker by inject()
    override val viewModel: BaseViewModel by viewModel()
    /**
     * Read lazily from the "dataModel" argument that show() writes; if it is missing, onCreate
     * logs nothing and onViewCreated leaves the views unbound.
     */
    private val dataModel by lazy { arguments?.getParcelable<DataModel>("dataModel") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataModel?.run {
            // Only the exit-with-register and new-device-authorization names log here; every other
            // dialogName logs nothing on creation.
            when (dialogName) {
                NAME_EXIT_WITH_REGISTER_LISTENER -> {
                    trackerViewModel.eventLogger.sendEvent("회원가입 이탈방지 노출")
                    trackerViewModel.dateFormatter.log("회원가입 이탈방지 노출", null)
                    Bundle().apply {
                        putString("공통_이탈팝업_리퍼럴_1D", dataModel?.trackerType?.breadcrumb)
                    }
                    trackerViewModel.prefsStore
                }
                NAME_NEW_DEVICE_AUTHORIZATION -> {
                    JSONObject().apply {
                        put("행동유형","pageview")
                        put("영역명","리뷰쓰러가기")
                    }
                    trackerViewModel.dateFormatter
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        // Stops before binding when either the binding or the model is null; the non-null
        // assertions below depend on this check.
        if (arrayOf(binding, dataModel).contains(null)) return
        binding!!
        dataModel!!.run {
            binding.ivClose.run {
                // Tapping the close icon reports isResult=false, the same answer as cancel, so the
                // listener cannot tell the two apart.
                visibility = if (isCloseBtnVisible) View.VISIBLE else View.GONE
                setDelayedClickListener {
                    val result = bundleOf("isResult" to false)
                    sendResult(result)
                    dismiss()
                }
            }

            binding.tvTitle.run {
                text = titleText
                // Blank titles are hidden as well as null ones, so "  " leaves no empty gap.
                isVisible = !titleText.isNullOrBlank()
            }
            binding.tvContent.run {
                val str = contentText
                isVisible = !str.isNullOrBlank()
                // Visibility is set first, so blank text skips HTML parsing. Newlines become <br>
                // because HTML parsing would otherwise collapse them, so "a\nb" renders on two
                // lines.
                if (str != null && isVisible) {
                    text = Html.fromHtml(str.replace("\n", "<br>"))
                }
            }

            binding.tvContentSub.run {
                text = contentSubText
                isVisible = !contentSubText.isNullOrBlank()
            }

            binding.tvConfirm.run {
                // Confirm is always shown, since confirmText is the one required DataModel field.
                text = confirmText

                setDelayedClickListener {
                    if(dialogName == NAME_EXIT_WITH_REGISTER_LISTENER) {
                        trackerViewModel.prefsStore.logEvent("공통B_계속진행하기_click")
                    }
                    // Confirm is the only button that returns the model, so a listener can read
                    // cart fields such as cartProductHashedId or type from it.
                    val result = bundleOf("isResult" to true, "dataModel" to dataModel)
                    sendResult(result)
                    dismiss()
                }
            }

            binding.tvCancel.run {
                text = cancelText
                // With a blank cancelText, only confirm and, if enabled, the close icon remain.
                isVisible = !cancelText.isNullOrBlank()
                setDelayedClickListener {
                    if(dialogName == NAME_EXIT_WITH_REGISTER_LISTENER) {
                        trackerViewModel.prefsStore.logEvent("공통A_그만하기_click")
                    }
                    val result = bundleOf("isResult" to false)
                    sendResult(result)
                    dismiss()
                }
            }
        }
    }

    /**
     * Carries everything the dialog shows and hands back. isCancel is also copied into its own
     * argument by show(), and the cart fields pass through untouched for the listener.
     */
    @Parcelize
    data class DataModel(
        val titleText: String? = null,
        val contentText: String? = null,
        val contentSubText: String? = null,
        val confirmText: String,
        val cancelText: String? = null,
        val isCancel: Boolean = false,
        val dialogName: Int = NAME_DEFAULT,
        val trackerType: PageInfo? = null,
        val socialType: SocialPerson.SocialType? = null,
        //cart
        val cartProductHashedId: Long? = null,
        val cartProductBean: CartListData.CartListDataBean.CartSellerBean.CartItem2? = null,
        val cartProductChangedCount: Int? = null,
        val cartProductBeanList: List<CartListData.CartListDataBean.CartSellerBean.CartItem2>? = null,
        val isCloseBtnVisible: Boolean = false,
        /** The cart's dialog kind, handed back with the answer (one more than the handler's branch: 2 delete, 3 count change, 4 line refresh, 5 sign-in); 0 none. */
        val type: Int = 0,
    ) : Parcelable

    companion object Launcher {
        /**
         * Values for dialogName; NAME_DEFAULT triggers no extra tracking.
         */
        const val NAME_DEFAULT = 0
        const val NAME_EXIT_WITH_REGISTER_LISTENER = 1
        const val NAME_NEW_DEVICE_AUTHORIZATION = 6

        fun show(
                fragment: Fragment,
                dataModel: DataModel,
                fragmentResultListener: (Bundle) -> Unit
        ) {
            // The same key tags the arguments, the showDialogFragment call and the listener
            // registration, which is how the result finds its listener.
            val requestKey = m0_2.V(fragment)
            val dialog = TwoButtonDialogFragment().also { dialogFragment ->
                dialogFragment.arguments = Bundle().apply {
                    putString("requestKey", requestKey)
                    // The argument holds whatever DataModelConverter returns for the model, and
                    // that is what the fragment later reads back.
                    putParcelable("dataModel", DataModelConverter().convert(dataModel))
                    putBoolean("isCancel", dataModel.isCancel)
                }
            }
            // A BaseTrackedFragment hands off to its grandparent, any other fragment to its
            // parent; with no such ancestor, show() returns without displaying anything or
            // registering the listener.
            val targetFragment = if(fragment is BaseTrackedFragment<*, *>) {
                fragment.parentFragment?.parentFragment
            } else {
                fragment.parentFragment
            } ?: return
            val fragmentManager = targetFragment.parentFragmentManager
            (targetFragment.activity as? BaseActivity<*, *>)?.showDialogFragment(dialog, requestKey)
            m0_2.W(fragmentManager, requestKey, targetFragment, fragmentResultListener)
        }
    }
}
