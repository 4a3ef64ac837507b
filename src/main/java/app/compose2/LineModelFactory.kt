package app.compose2

import app.epoxy.item.LineColorEpoxyItem

/**
 * The divider and spacer rows the list controllers put between their items: a LineColorEpoxyItem
 * under the given id, whose height and colour the caller sets.
 */
object LineModelFactory {
    @JvmStatic
    fun create(id: String): LineColorEpoxyItem = LineColorEpoxyItem().apply { id(id) }

    @JvmStatic
    fun createLineColorItem(id: String): LineColorEpoxyItem = create(id)
}
