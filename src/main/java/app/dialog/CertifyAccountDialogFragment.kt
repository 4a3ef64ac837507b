/*
 * Shows a dialog telling the user which account is already registered, with buttons to certify
 * that account or to log in. joinArguments lazily reads a ReviewMediaItem stored under "join".
 * onViewCreated takes the first of its items and writes either the email or the SNS id into
 * tvContents. It then hands both buttons, with this fragment, to bindCertifyAccountButton and
 * bindLoginButton. CertifyAccountBindingInflater builds the binding.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.certify.bindCertifyAccountButton
import app.certify.bindLoginButton
import app.databinding.DialogCertifyAccountBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.model.response.ReviewResponse.ReviewMedia.ReviewMediaItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class CertifyAccountDialogFragment: BaseDialogFragment<DialogCertifyAccountBinding, BaseViewModel>(CertifyAccountBindingInflater) {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  override val viewModel: BaseViewModel by viewModel()

  /**
   * Read once on first access and cached; it is null when there are no arguments or no "join"
   * entry.
   */
  private val joinArguments by lazy {
    arguments?.getParcelable<ReviewMediaItem>("join")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.run {

      // A missing argument and an empty list both leave tvContents as the layout set it; when
      // there are several items, only the first is shown.
      val items = joinArguments?.items ?: emptyList()
      if (items.isNotEmpty()) {
        val joinUserInfoData = items[0]
        val email = joinUserInfoData.email
        val account = joinUserInfoData.account
        // Type "B", in any letter case, shows "Registered email account: <email>"; any other type
        // shows "Registered SNS account: <snsId>".
        tvContents.text = if (account.type.equals("B", ignoreCase = true)) {
          "가입된 이메일 계정 : $email"
        } else {
          "가입된 SNS 계정 : ${account.snsId}"
        }
      }

      // Both buttons are bound even when no account text was written.
      bindCertifyAccountButton(this@CertifyAccountDialogFragment, btnCertifyAccount)
      bindLoginButton(this@CertifyAccountDialogFragment, btnLogin)
    }

  }

  object CertifyAccountBindingInflater : (LayoutInflater)->DialogCertifyAccountBinding {
    override fun invoke(inflater: LayoutInflater): DialogCertifyAccountBinding {
      // Eight children are checked, and each missing one throws NullPointerException with its
      // resource name. Only the two buttons and tvContents go into the binding, and the root must
      // be a ConstraintLayout or the cast throws.
      return inflater.inflate(R.layout.dialog_certify_account, null, false).run {
        val btnCertifyAccount = ViewBindings.findChildViewById<TextView>(this, R.id.btn_certify_account)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btn_certify_account)}")
        val btnLogin = ViewBindings.findChildViewById<TextView>(this, R.id.btn_login)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btn_login)}")
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl_btn)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.cl_btn)}")
        ViewBindings.findChildViewById<ScrollView>(this, R.id.sv_content)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.sv_content)}")
        val tvContents = ViewBindings.findChildViewById<TextView>(this, R.id.tv_contents)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tv_contents)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_info)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tv_info)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_sub_title)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tv_sub_title)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tv_title)}")
        DialogCertifyAccountBinding(
          this as ConstraintLayout,
          btnCertifyAccount,
          btnLogin,
          tvContents
        )
      }
    }
  }
}
