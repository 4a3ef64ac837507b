/*
 * Places each precomputed Placeable at its stored IntOffset, in list order, when invoked as the
 * placement block of a layout.
 */
package app.search.recent

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class RecentKeywordPlacer(private val placeables: List<Pair<Placeable, IntOffset>>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { (placeable, position) ->
            scope.run {
                placeable.place(position.x, position.y)
            }
        }
    }
}
