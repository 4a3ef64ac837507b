package app.search.result

import app.filter.ProductFilter

class SortStringLambda(private val productFilter: ProductFilter) : Function1<String, String> {
    /**
     * Ignores the old label and reads sortLabel from the captured filter on each call.
     */
    override fun invoke(sendState: String): String = productFilter.sortLabel
}
