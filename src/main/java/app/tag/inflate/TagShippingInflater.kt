/*
 * Inflates the shipping tag layout into a BdsTagShipping and returns a TagShippingBinding holding
 * the root, two image views, the root cast to LinearLayout and the title text view. The child
 * views are looked up under the root after it is attached, and a missing one stops the call with
 * an exception.
 */
package app.tag.inflate

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TagShippingBinding
import c9.a_2
import com.zenvarel.R
import kotlin.jvm.functions.Function0
import kr.co.fenlerex.core.widget.tag.BdsTagShipping

class TagShippingInflater(private val shipping: BdsTagShipping) : Function0<TagShippingBinding> {
    override fun invoke(): TagShippingBinding {
        val root = LayoutInflater.from(shipping.context)
            .inflate(R.layout.layout_tag_shipping, shipping, false)
        
        shipping.addView(root)
        
        // A null lookup throws a NullPointerException whose message carries the missing id's
        // resource name, and by then the root is already attached to the shipping view.
        val logo = a_2.l(root, R.id.iv_service_tag_logo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_service_tag_logo)))
        val service = a_2.l(root, R.id.iv_tag_service) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_tag_service)))
        val container = root as LinearLayout
        val title = a_2.l(root, R.id.tv_tag_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_tag_title)))
        
        return TagShippingBinding(root, logo, service, container, title)
    }
}
