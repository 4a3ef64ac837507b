/*
 * Hosts the Q&A write screen in a fragment. The view model is resolved with the product_data
 * parcelable from the arguments, and the Compose screen is built with QAWriteNavigator as its
 * listener. Back presses are intercepted with a confirmation dialog. On confirmation the fragment
 * publishes a request_qa_write result with isResult false and navigates up, the same steps the
 * navigator takes through onResult and onClose.
 */
package com.zenvarel.app.page.product_frag.qa_write

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.tracking.PageInfo

class QAWriteFragment : BaseFragment<FragmentDummyBinding, QAWriteViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * Public so QAWriteNavigator can send events to this same instance. requireArguments throws if
     * the fragment has no arguments, and a missing product_data key gives a null parameter to
     * Koin.
     */
    val viewModelLazy = viewModel<QAWriteViewModel> {
        parametersOf(requireArguments().getParcelable<Parcelable>("product_data"))
    }

    /**
     * Created on the first composeScreen call and then reused, so each fragment instance has one
     * navigator.
     */
    private val navigatorLazy = lazy {
        QAWriteNavigator(this)
    }

    override val viewModel: QAWriteViewModel by viewModelLazy

    override val pageTrackerType: PageInfo
        get() = PageInfo.BlankPage08

    override fun initAfterBinding() {
    }

    override fun visibilityGNB(): Boolean {
        return false
    }

    override fun composeScreen(): BaseComposeScreen {
        return QaWriteScreen(
            tracker = trackerService,
            viewModel = viewModelLazy.value,
            listener = navigatorLazy.value,
        )
    }

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }

    override fun onBackPressed(): Boolean {
        // Builds the two-button dialog here with inline strings instead of going through
        // BackDialogProvider. Only a callback bundle with isResult true leads to leaving.
        goToDialogEventHandler.sendGlobalEvent(
            event = NavigationEvent.GoToTwoButtonDialogEvent(
                dataModel = TwoButtonDialogFragment.DataModel(
                    null,
                    contentText = "\ud398\uc774\uc9c0\ub97c \ubc97\uc5b4\ub098\uba74\n\uc791\uc131\ud588\ub358 \ub0b4\uc6a9\uc774 \ubaa8\ub450 \uc0ac\ub77c\uc838\uc694.",
                    null,
                    confirmText = "\ub098\uac00\uae30",
                    cancelText = "\ucde8\uc18c",
                ),
                twoButtonDialogListener = { bundle ->
                    val isResult = bundle.getBoolean("isResult", false)
                    if (isResult) {
                        val result = Bundle().apply {
                            putBoolean("isResult", false)
                        }
                        // Uses the same request_qa_write key as QAWriteNavigator.onResult, so a
                        // listener on that key receives this back-press exit too.
                        setFragmentResult("request_qa_write", result)

                        findNavController().navigateUp()
                    }
                },
            ),
        )
        // Returns false right after posting the dialog event. Any leave happens later, inside the
        // dialog callback.
        return false
    }
}
