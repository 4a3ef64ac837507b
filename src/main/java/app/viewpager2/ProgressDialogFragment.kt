/*
 * Builds a progress dialog from an inflated layout and shows a message taken from the fragment
 * arguments or, if none is given, a default string. The required views are looked up in order, and
 * a missing one ends creation with an exception naming its ID. The dialog dismisses itself
 * whenever the fragment pauses.
 */
package app.viewpager2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.TitleBinding
import com.zenvarel.R

class ProgressDialogFragment: DialogFragment() {
    private var binding: TitleBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.dialog_progress, null, false)
        // Binds the views by hand and reports the first one the layout lacks
        var missingId = R.id.pb_progress
        // missingId moves on only after a view is found, so whichever lookup fails leaves its own
        // ID in place for the error.
        if (ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.pb_progress) != null) {
            missingId = R.id.tv_progress_message
            val tvProgressMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_progress_message)
            if (tvProgressMessage != null) {
                binding = TitleBinding(rootView as ConstraintLayout, tvProgressMessage).apply {
                    // Callers pass the text under PROGRESS_MESSAGE. A missing bundle or key falls
                    // back to the share_progress string.
                    val progressMessage  = arguments?.getString(PROGRESS_MESSAGE)?: getString(R.string.share_progress)
                    tvProgressMessage.text = progressMessage
                }
                return AlertDialog.Builder(context).setView(binding!!.root).create()
            }
        }
        // Reached only when a lookup returned null. The ID is turned into its resource name so the
        // message says which view the layout lacks.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public companion object {
        const val PROGRESS_MESSAGE = "PROGRESS_MESSAGE"
    }

    /**
     * Every pause dismisses the dialog, so if the work is still running when the user returns, a
     * caller must show it again.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
