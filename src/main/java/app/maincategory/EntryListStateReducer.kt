/*
 * Reducer that discards the current banner list and returns the one it holds.
 */
package app.maincategory

import app.model.response.BannerData

internal class EntryListStateReducer(private val entries: List<BannerData>): Function1<List<BannerData>, List<BannerData>> {
    override fun invoke(s: List<BannerData>) = entries
}
