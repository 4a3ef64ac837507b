/*
 * Reducer that replaces the current autocomplete results with the list captured at construction.
 */
package search

import app.search.autocomplete.AutoComplete as AutoCompleteData

class SearchResultsUpdate(
    val searchResults: List<AutoCompleteData>
) : (List<AutoCompleteData>) -> List<AutoCompleteData> {

    override fun invoke(state: List<AutoCompleteData>): List<AutoCompleteData> = searchResults
}
