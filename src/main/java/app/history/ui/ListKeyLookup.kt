package app.history.ui

import app.model.response.LandingEventZoning

/**
 * Key provider that yields null for every valid index.
 */
class ListKeyLookup(private val items: List<LandingEventZoning>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Reads the item so that an index outside the list still fails.
        items[index]
        return null
    }
}
