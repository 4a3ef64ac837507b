/*
 * Reducer that swaps the current search category list for the one given at construction, ignoring
 * the old one.
 */
package search

import app.model.response.SearchesData

class CategoryListUpdate(
    val categories: List<SearchesData.SearchBean>
) : (List<SearchesData.SearchBean>) -> List<SearchesData.SearchBean> {

    override fun invoke(state: List<SearchesData.SearchBean>): List<SearchesData.SearchBean> = categories
}
