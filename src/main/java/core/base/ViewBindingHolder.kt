/*
 * Epoxy holder that builds a ViewBinding from the item view through the supplied inflater, then
 * calls the onViewBound hook.
 */
package core.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder

open class ViewBindingHolder<out T : ViewBinding>(
    private val bindingInflater: (View) -> T,
) : EpoxyHolder() {

    /**
     * Being lateinit, reading it before bindView has run throws.
     */
    lateinit var viewBinding: @UnsafeVariance T
        private set

    final override fun bindView(itemView: View) {
        viewBinding = bindingInflater(itemView)
        onViewBound()
    }

    open fun onViewBound() {}
}
