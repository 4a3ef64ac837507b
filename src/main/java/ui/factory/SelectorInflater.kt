/*
 * Inflates the selector layout with the selector's context and wraps its root and three child
 * views in a ProductItemBinding. The view is not added to any parent, so the caller must attach
 * the returned root.
 */
package ui.factory

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.ui.binding.ProductItemBinding
import kr.co.fenlerex.core.widget.BdsSelector

class SelectorInflater(
    private val selector: BdsSelector,
) : () -> ProductItemBinding {
    override fun invoke(): ProductItemBinding {
        // With a null root, the XML root's layout attributes are not turned into layout params, so
        // whichever parent later adds the view supplies its own.
        val view = LayoutInflater.from(selector.context).inflate(
            R.layout.layout_selector,
            null,
            false,
        )

        // The cast throws ClassCastException unless the layout root is a RelativeLayout, and each
        // missing child id throws with its resource name.
        return ProductItemBinding(
            view as RelativeLayout,
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_arrow) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_arrow)}"),
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_placeholder) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_placeholder)}"),
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_selected) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_selected)}"),
        )
    }
}
