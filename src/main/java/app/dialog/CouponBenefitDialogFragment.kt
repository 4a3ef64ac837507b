/*
 * Shows a coupon benefit dialog that closes when its confirm button is tapped.
 * CouponBenefitBindingInflater inflates the layout, checks that its expected children exist and
 * builds the binding. onViewCreated uses that binding to wire the button to dismiss.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.databinding.DialogCouponBenefitBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponBenefitDialogFragment: BaseDialogFragment<DialogCouponBenefitBinding, BaseViewModel>(CouponBenefitBindingInflater) {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  override val viewModel: BaseViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When binding is null, no listener is set and the button does nothing.
    binding?.let { _binding ->
      _binding.btnConfirm.setDelayedClickListener {
        dismiss()
      }
    }
  }

  object CouponBenefitBindingInflater : (LayoutInflater) -> DialogCouponBenefitBinding {
    override fun invoke(inflater: LayoutInflater): DialogCouponBenefitBinding {
      // Five children are checked, and a missing one throws NullPointerException naming its
      // resource id. Only btnConfirm is kept, and the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return inflater.inflate(R.layout.dialog_coupon_benefit, null, false).run {
        val btnConfirm = ViewBindings.findChildViewById<Button>(this, R.id.btn_confirm)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btn_confirm)}")
        ViewBindings.findChildViewById<LinearLayout>(this, R.id.clTitle)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.clTitle)}")
        ViewBindings.findChildViewById<ScrollView>(this, R.id.sv_content)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.sv_content)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tvOneDetail)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvOneDetail)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tvTwoDetail)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvTwoDetail)}")
        DialogCouponBenefitBinding(
          this as LinearLayout,
          btnConfirm
        )
      }
    }
  }
}
