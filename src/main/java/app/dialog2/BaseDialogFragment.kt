/*
 * Serves as the base for centred popup dialogs built on a view binding and a view model, sharing
 * the bottom sheet's lifecycle pattern. It inflates the binding through the constructor lambda,
 * holds the host activity from attach, and maps the view model's loading state to that activity's
 * progress indicator. On each resume the window width is recomputed and the popup animation is
 * applied. Results go to the parent fragment manager under the requestKey argument, and back-key
 * releases go through DialogBackKeyListener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.zenvarel.R
import app.base.AbsBaseActivity
import app.util.ColorUtils

/**
 * Several lifecycle methods are final, so subclasses customise only onCreate, onResume,
 * onViewCreated and onBackPressed.
 */
abstract class BaseDialogFragment<B : ViewBinding, VM : BaseViewModel> constructor(
        private val inflate: (LayoutInflater) -> B
) : DialogFragment(), ResultDialog<B, VM> {
    var host: AbsBaseActivity<*>? = null
    var binding: B? = null
    /**
     * Read lazily when sendResult is first called; it throws when the arguments or the
     * "requestKey" entry are absent.
     */
    private val requestKey: String by lazy {
        requireArguments().getString("requestKey")!!
    }
    private val isCancel by lazy {
        requireArguments().getBoolean("isCancel", true)
    }

    final override fun onAttach(
            context: Context
    ) {
        super.onAttach(
                context
        )
        // Throws ClassCastException when the context is not an AbsBaseActivity.
        host = context as AbsBaseActivity<*>
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(
                savedInstanceState
        )
        setStyle(
                STYLE_NO_TITLE,
                R.style.TransparentFragment
        )

        viewModel.dialogLoadingState
                .observe(this) {
                    if (it != null) {
                        if (it.first) {
                            // a progress message is shown only when one was given
                            val messageExists = !arrayOf(it.second).contains(null)
                            if (messageExists) {
                                host?.showProgress(
                                        message = it.second!! as String
                                )
                            }
                            if (messageExists.not()) {
                                host?.showProgress()
                            }
                        } else {
                            host?.hideProgress()
                        }
                    }
                }
    }

    final override fun onCreateDialog(
            savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(
                savedInstanceState
        )
        dialog.setOnKeyListener(
                DialogBackKeyListener(
                this@BaseDialogFragment
        )
        )
        val params = dialog.window?.attributes
        // The popup animation is set when the dialog is created and again in onResume.
        params
                ?.windowAnimations = R.style.PopupDialogAnimation
        return dialog
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = inflate(inflater)
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        val deviceWidth = ColorUtils.screenWidth()
        val params = dialog?.window?.attributes
        // The width is the smaller of 80% of ColorUtils.screenWidth() and ColorUtils.dpToPx(400f);
        // for example, a width of 1000 gives 800, which is kept unless the 400f value is smaller.
        val deviceWidthByPer = (deviceWidth * 0.8).toInt()
        val maxWidth = ColorUtils.dpToPx(400f)
        val widthAsPer = minOf(deviceWidthByPer, maxWidth)
        params?.width = widthAsPer
        // The attributes are reassigned because changing the copy alone does not update the
        // window.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        dialog?.window?.attributes?.windowAnimations = R.style.PopupDialogAnimation
    }
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
                view,
                savedInstanceState
        )
        // Taken from the isCancel argument, with a default of true.
        this.isCancelable = isCancel
    }
    final override fun sendResult(
            bundle: Bundle?
    ) {
        // A null bundle becomes an empty Bundle before it is delivered under requestKey.
        parentFragmentManager.setFragmentResult(requestKey, bundle ?: Bundle())
    }
}
