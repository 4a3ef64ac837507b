/*
 * Returns the captured input method, null included, ignoring the given value.
 */
package app.search.result

import search.InputMethod

class InputMethodLambda(private val inputMethod: InputMethod?) : Function1<InputMethod?, InputMethod?> {
    override fun invoke(value: InputMethod?): InputMethod? = inputMethod
}
