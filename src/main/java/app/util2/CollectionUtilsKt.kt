/*
 * Helpers that merge two collections into an insertion-ordered set and keep the usable entries of
 * an untyped item list.
 */
package app.util2

import list.ItemList
import status.ItemStatus

/**
 * An empty collection returns existing unchanged, even when it is null. A LinkedHashSet is
 * modified and returned as the same instance, and any other collection is copied into a new set.
 * For example, [1, 2] plus [2, 3] gives {1, 2, 3}.
 */
fun <T> plusCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    return when {
        collection.isEmpty() -> {
            existing
        }

        existing == null -> {
            collection
        }

        existing is LinkedHashSet -> {
            existing.apply { addAll(collection) }
        }

        else -> {
            LinkedHashSet<T>(existing).apply {
                addAll(collection)
            }
        }
    }
}


fun ArrayList<*>.filterValid(): ItemList<ItemStatus> {
    val list = this
    val result = ItemList<ItemStatus>()
    for (item in list) {
        // Elements must be ItemStatus or null, because any other type makes this cast throw
        // ClassCastException.
        val status = item as ItemStatus?
        if (status != null && status != ItemStatus.Empty) {
            result.add(status)
        }
    }
    return result
}
