/*
 * On each call, returns the result of f_2.D applied to 0f.
 */
package app.util.defaults

import com.google.gson.internal.f_2

object ZeroFloatProvider : () -> Any {
    override fun invoke(): Any {
        return f_2.D(0f)
    }
}
