/*
 * Shows a push-consent dialog whose layout is built by DialogBindingInflater, passed to the base
 * class constructor. Once the view exists, it wires the close icon to DismissWithResultAndCancel
 * and hands this fragment with the decline and confirm text views to bindDecline and bindConfirm.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.dialog2.DismissWithResultAndCancel
import app.extension.setDelayedClickListener
import app.pushagree.bindConfirm
import app.pushagree.bindDecline
import com.zenvarel.databinding.DialogFragmentPushAgreeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogPushAgreeFragment : BaseDialogFragment<DialogFragmentPushAgreeBinding, BaseViewModel>(DialogBindingInflater) {

    override val viewModel: BaseViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view,savedInstanceState)
    // When binding is null, no listeners are attached.
    binding?.run {
      // ivClose is nullable in the binding, so the close listener is set only when that view is
      // present.
      ivClose?.setDelayedClickListener(
        DismissWithResultAndCancel(this@DialogPushAgreeFragment)
      )
      bindDecline(this@DialogPushAgreeFragment, tvDecline)
      bindConfirm(this@DialogPushAgreeFragment, tvConfirm)
    }
  }


    /**
     * A stateless object is enough because inflation needs only the LayoutInflater the base class
     * supplies.
     */
    object DialogBindingInflater : (LayoutInflater) -> DialogFragmentPushAgreeBinding {

        override fun invoke(inflater: LayoutInflater): DialogFragmentPushAgreeBinding =
                DialogFragmentPushAgreeBinding.inflate(inflater)
    }

  companion object{

    const val DEFAULT_INDEX = 0
  }
}
