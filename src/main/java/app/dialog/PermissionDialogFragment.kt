/*
 * Shows a permission dialog whose layout is built by a private inflater object and whose only
 * wired behaviour is the confirm button. The base class takes the inflater function in its
 * constructor and exposes the resulting binding as a nullable property, which onViewCreated reads
 * after calling super. The inflater checks that every expected child view exists before building
 * the binding. If one is absent, it fails with that view's resource name.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DialogFragmentPermissionBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.dialog2.DismissWithTrueResult
import app.extension.setDelayedClickListener
import com.zenvarel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionDialogFragment : BaseDialogFragment<DialogFragmentPermissionBinding, BaseViewModel>(
    PermissionBindingInflater
) {

    /**
     * Koin resolves the view model lazily through this delegate, on first access of the property.
     */
    override val viewModel: BaseViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null here, no listener is attached; otherwise a click on the confirm
        // button goes to a DismissWithTrueResult bound to this fragment.
        binding?.btnConfirm?.setDelayedClickListener(
            DismissWithTrueResult(this)
        )
    }

    private object PermissionBindingInflater : (LayoutInflater) -> DialogFragmentPermissionBinding {
        override fun invoke(inflater: LayoutInflater): DialogFragmentPermissionBinding {
            // Inflates with no parent and attachToRoot false, so the root view stands alone and is
            // handed straight to the binding.
            val view = inflater.inflate(R.layout.dialog_fragment_permission, null, false)
            // Tracks the id of the view being checked, reported if it is missing
            var missingId = R.id.btn_confirm
            // Each step sets missingId before its lookup, so a null result leaves the run block
            // via return@run with missingId naming that view. For example, if iv_file is absent,
            // the thrown message names iv_file. Only btnConfirm and viewLine1 are kept; the other
            // lookups only prove the views exist.
            run {
                val btnConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btn_confirm) ?: return@run
                missingId = R.id.iv_alarm
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_alarm) ?: return@run
                missingId = R.id.iv_file
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_file) ?: return@run
                missingId = R.id.sv_content
                ViewBindings.findChildViewById<ScrollView>(view, R.id.sv_content) ?: return@run
                missingId = R.id.tv_alarm_description
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_alarm_description) ?: return@run
                missingId = R.id.tv_alarm_title
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_alarm_title) ?: return@run
                missingId = R.id.tv_file_description
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_description) ?: return@run
                missingId = R.id.tv_file_title
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_title) ?: return@run
                missingId = R.id.tv_one
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_one) ?: return@run
                missingId = R.id.tv_one_detail
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_one_detail) ?: return@run
                missingId = R.id.tv_title
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run
                missingId = R.id.tv_two
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_two) ?: return@run
                missingId = R.id.tv_two_detail
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_two_detail) ?: return@run
                missingId = R.id.view_line1
                val viewLine1 = ViewBindings.findChildViewById<View>(view, R.id.view_line1) ?: return@run
                // The cast assumes the layout root is a ConstraintLayout and throws
                // ClassCastException otherwise.
                return DialogFragmentPermissionBinding(view as ConstraintLayout, btnConfirm, viewLine1)
            }
            // Reached only when some lookup returned null, since the success path returns from
            // invoke inside run.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
