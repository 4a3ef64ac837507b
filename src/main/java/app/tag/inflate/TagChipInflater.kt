package app.tag.inflate

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TagChipBinding
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import kotlin.jvm.functions.Function0
import kr.co.fenlerex.core.widget.tag.BdsTagChip

/**
 * Each call inflates layout_tag_chip and adds another root to chip, so invoking twice leaves two
 * copies.
 */
class TagChipInflater(private val chip: BdsTagChip) : Function0<TagChipBinding> {
    override fun invoke(): TagChipBinding {
        val root = LayoutInflater.from(chip.context)
            .inflate(R.layout.layout_tag_chip, chip, false)
        
        // Added before the lookups, so if a required view is missing the exception is thrown with
        // root already attached.
        chip.addView(root)
        
        val container = root as LinearLayout
        val tv = ViewBindings.findChildViewById<TextView>(root, R.id.tv_tag) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_tag)))
        
        return TagChipBinding(root, container, tv)
    }
}
