/*
 * Inflates the avatar layout into a BdsAvatar and wraps it in a DualImageBinding, as a no-argument
 * function the caller invokes. Each call adds one more child to the avatar.
 */
package ui.factory

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.ui.binding.DualImageBinding
import kr.co.fenlerex.core.widget.BdsAvatar

class AvatarInflater(
    private val context: Context,
    private val avatar: BdsAvatar,
) : () -> DualImageBinding {
    override fun invoke(): DualImageBinding {
        // Passing avatar as parent with attachToRoot false turns the XML root's layout attributes
        // into layout params; also(avatar::addView) then attaches it, and the cast requires a
        // ConstraintLayout root.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_avatar,
            avatar,
            false,
        ).also(avatar::addView) as ConstraintLayout

        // Both image ids must exist in the layout; a missing one fails at once, naming its
        // resource.
        return DualImageBinding(
            view,
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_avatar)}"),
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_edit)}"),
        )
    }
}
