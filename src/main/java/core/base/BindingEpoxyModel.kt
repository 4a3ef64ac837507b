/*
 * Binds an Epoxy model to a ViewBinding holder and gives each bind a fresh main-thread coroutine
 * context, which is cancelled on rebind and on unbind. Subclasses inflate the holder and put their
 * view work in onBind/onUnbind or in the bindViewHolder hooks, while currentHolder follows window
 * attach and detach.
 */
package core.base

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BindingEpoxyModel<H : ViewBindingHolder<*>> : EpoxyModelWithHolder<H>() {
    private var scope: CoroutineContext? = null

    /**
     * When true, [onBind] also runs when the holder is bound against a previously bound model.
     */
    private val launchOnBind = true

    final override fun createNewHolder(parent: ViewParent): H {
        return inflateHolder(parent)
    }

    abstract fun inflateHolder(parent: ViewParent?): H

    final override fun bind(holder: H) {
        // Cancelling the old context first stops work from an earlier bind from outliving it when
        // a holder is reused.
        scope?.cancel()
        scope = null
        val job = Job()
        scope = Dispatchers.Main + job
        onBind(holder)
    }

    final override fun bind(holder: H, previouslyBoundModel: EpoxyModel<*>) {
        // launchOnBind is always true, so a diff-based rebind still does a full bind.
        if (launchOnBind) bind(holder)
    }

    var currentHolder: H? = null
        private set

    final override fun onViewAttachedToWindow(holder: H) {
        currentHolder = holder
    }

    final override fun onViewDetachedFromWindow(holder: H) {
        currentHolder = null
    }

    override fun unbind(holder: H) {
        scope?.cancel()
        scope = null
        onUnbind(holder)
    }

    open fun onBind(holder: H) = bindViewHolder(holder)
    open fun onUnbind(holder: H) = unbindViewHolder(holder)

    /** The bind and unbind of the models that take their holder as the common holder type. */
    open fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {}

    open fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {}
}
