/*
 * Reducer that discards the current category list and returns the stored one.
 */
package app.bookmark.product

import app.model.response.CategoryData

class ProductListStateLambda(val categories: List<CategoryData>) : (List<CategoryData>) -> List<CategoryData> {
    override fun invoke(p1: List<CategoryData>): List<CategoryData> = this.categories
}
