/*
 * Epoxy model for a progress row that draws nothing of its own and only calls the onBind callback
 * each time it is bound.
 */
package app.epoxy

import android.view.ViewParent
import com.zenvarel.R
import core.base.BindingEpoxyModel

public abstract class ProgressItemModel internal constructor() : BindingEpoxyModel<ProgressItemHolder>() {
    @JvmField
    public var onBind: (() -> Unit)? = null
    
    override fun getDefaultLayout(): Int = R.layout.item_progress_temp
    
    public override fun inflateHolder(parent: ViewParent?): ProgressItemHolder = ProgressItemHolder()
    
    public override fun onBind(holder: ProgressItemHolder) {
        // This refers to the property named onBind, not to this method; when it is null, binding
        // does nothing.
        onBind?.invoke()
    }
    
    public override fun onUnbind(holder: ProgressItemHolder) {
    }
}
