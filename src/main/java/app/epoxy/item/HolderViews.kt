package app.epoxy.item

import androidx.viewbinding.ViewBinding
import core.base.ViewBindingHolder

/** The holder's binding, as the epoxy items of this package name it. */
val <T : ViewBinding> ViewBindingHolder<T>.view: T
    get() = viewBinding
