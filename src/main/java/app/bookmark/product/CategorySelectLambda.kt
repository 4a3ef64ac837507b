/*
 * Reducer returning the stored category, null included, whatever the current selection.
 */
package app.bookmark.product

import app.model.response.CategoryData

class CategorySelectLambda(private val category: CategoryData?) : (CategoryData?) -> CategoryData? {
    override fun invoke(p1: CategoryData?): CategoryData? = category
}
