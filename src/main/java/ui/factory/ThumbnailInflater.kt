/*
 * Inflates the thumbnail layout, attaches it to a BdsThumbnail and wraps it in an ImageRowBinding.
 * Each call adds one more child.
 */
package ui.factory

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.ui.binding.ImageRowBinding
import kr.co.fenlerex.core.widget.BdsThumbnail

class ThumbnailInflater(
    private val context: Context,
    private val thumbnail: BdsThumbnail,
) : () -> ImageRowBinding {
    override fun invoke(): ImageRowBinding {
        // The thumbnail is passed only to resolve layout params; addView does the attaching.
        val root = LayoutInflater.from(context).inflate(
            R.layout.layout_thumbnail,
            thumbnail,
            false,
        ).also(thumbnail::addView) as ConstraintLayout

        // The same root fills both of the first two binding arguments, and only iv_thumbnail is
        // looked up.
        return ImageRowBinding(
            root,
            root,
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_thumbnail) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_thumbnail)}"),
        )
    }
}
