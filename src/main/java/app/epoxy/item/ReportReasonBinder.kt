/*
 * Turns an inflated report-reason row into a PriceTextBinding that keeps only the reason text
 * view. The root must be a ConstraintLayout. The check icon is looked up first, so a layout
 * missing either view fails with a NullPointerException naming that ID.
 */
package app.epoxy.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PriceTextBinding
import com.zenvarel.R

object ReportReasonBinder : (View) -> PriceTextBinding {
    override fun invoke(root: View): PriceTextBinding {
        // the check icon is required even though the binding does not keep it
        ViewBindings.findChildViewById<ImageView>(root, R.id.ivCheck)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivCheck)}")
        return PriceTextBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<TextView>(root, R.id.tvReason)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvReason)}")
        )
    }
}
