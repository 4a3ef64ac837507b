/*
 * Serves as the base for bottom-sheet dialogs built on a view binding and a view model. It
 * inflates the binding through the constructor lambda, holds the host activity from onAttach to
 * onDestroy, and forwards the view model's loading state to that activity's progress indicator.
 * Options come from the arguments bundle: a required requestKey, isCancel (default true) and
 * isFullHeight (default false). sendResult publishes to the parent fragment manager under
 * requestKey, and back-key releases reach onBackPressed through BottomSheetBackKeyListener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvarel.R
import app.base.AbsBaseActivity
import app.tracking.UserTracker
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetFragment<B : ViewBinding, VM : BaseViewModel> constructor(
        private val inflate: (LayoutInflater) -> B
) : BottomSheetDialogFragment(), ResultDialog<B, VM> {
    val trackerService: UserTracker by inject()
    /**
     * Set by the cast in onAttach and cleared in onDestroy, so progress calls and screen logging
     * are skipped through ?. outside that span.
     */
    var host: AbsBaseActivity<*>? = null

    /** The sheet's context (null once it is detached), as the sheets read it. */
    val mContext: Context? get() = context
    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses must not read it after
     * the view is gone.
     */
    var binding: B? = null

    /**
     * Read lazily on the first sendResult; requireArguments throws when no arguments were set, and
     * the !! throws when the key is missing.
     */
    private val requestKey: String by lazy {
        requireArguments().getString("requestKey")!!
    }
    private val isCancel by lazy {
        requireArguments().getBoolean("isCancel", true)
    }
    private val isFullHeight: Boolean by lazy {
        requireArguments().getBoolean("isFullHeight", false)
    }

    final override fun onAttach(
            context: Context
    ) {
        super.onAttach(context)
        // Throws ClassCastException when the hosting activity is not an AbsBaseActivity.
        host = context as AbsBaseActivity<*>
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(
                savedInstanceState
        )
        // Runs in onCreate, which comes before onCreateDialog, so the transparent style is in
        // place when the dialog is built.
        setStyle(
                STYLE_NO_TITLE,
                R.style.TransparentBottomSheetDialogFragment
        )
        // The observer is bound to the fragment's lifecycle; a first value of true shows progress
        // and false hides it, while a null pair is ignored.
        viewModel.dialogLoadingState
                .observe(this) { pair: Pair<Boolean, Any?>? ->
                    if (pair != null) {
                        if (pair.first) {
                            // a progress message is shown only when one was given
                            val messageExists = !arrayOf(pair.second).contains(null)
                            if (messageExists) {
                                host?.showProgress(
                                        message = pair.second!! as String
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

        val className = this::class.java.simpleName
        host?.let {
            // Logs the concrete subclass's simple name as the screen, not the name of this base
            // class.
            trackerService.prefsStore.logScreen(it, className)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Its result is returned by BottomSheetBackKeyListener, so false leaves the back release to
     * the dialog's default handling and true consumes it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateDialog(
            savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(
                savedInstanceState
        )
        // The expand listener is attached only for full-height sheets; other sheets keep the
        // default peek behaviour.
        if (isFullHeight) {
            dialog.setOnShowListener(
                    BottomSheetExpandListener(
                            dialog as BottomSheetDialog
                    )
            )
        }
        dialog.setOnKeyListener(
                BottomSheetBackKeyListener(
                        this@BaseBottomSheetFragment
                )
        )
        return dialog
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
                view,
                savedInstanceState
        )
        // Applied from the isCancel argument after the view exists.
        this.isCancelable = isCancel
    }
    final override fun onDestroy() {
        // The host activity is let go before super.onDestroy.
        host = null
        super.onDestroy()
    }

    final override fun sendResult(
            bundle: Bundle?
    ) {
        // A null bundle is replaced by an empty one, so the listener for requestKey always
        // receives a non-null Bundle.
        parentFragmentManager.setFragmentResult(requestKey, bundle ?: Bundle())
    }
}
