/*
 * Wraps a plain function as a LiveData Observer and hands each emitted value to it. Equality and
 * hash code follow the wrapped function, so two adapters around the same function compare equal.
 */
package com.zenvarel.app.page.config_frag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        function == other.getFunctionDelegate()
    } else {
        false
    }

    override fun hashCode() = function.hashCode()
}
