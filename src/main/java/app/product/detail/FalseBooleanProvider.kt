package app.product.detail

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

/**
 * Shared factory that creates a new mutable state holding `false`.
 */
object FalseBooleanProvider : Function0<Any?> {

    /**
     * Return a new mutable state with the initial value false.
     */
    override fun invoke(): Any? {
        // Each call returns a separate state, so no holder is shared between callers.
        return mutableStateOf(false)
    }
}
