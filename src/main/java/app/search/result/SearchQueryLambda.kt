/*
 * Returns the captured search query, ignoring the value passed in.
 */
package app.search.result

import input.InputValue

class SearchQueryLambda(private val searchQuery: InputValue) : Function1<InputValue, InputValue> {
    override fun invoke(value: InputValue): InputValue = searchQuery
}
