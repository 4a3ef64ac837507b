/*
 * Turns an inflated point-history row into a ThreeTextBinding by looking up the date, saved-point
 * and title text views by ID. The root must be a LinearLayout. A missing view throws a
 * NullPointerException that names the missing resource.
 */
package app.epoxy.item

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ThreeTextBinding
import com.zenvarel.R

object PointHistoryBinder : (View) -> ThreeTextBinding {
    /**
     * The views are passed in date, saved-point, title order, and the constructor's parameter
     * order decides which binding field each one fills.
     */
    override fun invoke(root: View) =
        ThreeTextBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById<TextView>(root, R.id.tvDate)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvDate)}"),
            ViewBindings.findChildViewById<TextView>(root, R.id.tvSavePoint)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSavePoint)}"),
            ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTitle)}")
        )
}
