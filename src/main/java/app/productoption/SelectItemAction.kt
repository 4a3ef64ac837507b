/*
 * Binds an entity to onSelect, giving an action that selects it.
 */
package app.productoption

import app.model.response.ProductOptionItem

fun SelectItemAction(
    onSelect: (ProductOptionItem) -> Unit,
    entity: ProductOptionItem
): () -> Unit = { onSelect(entity) }
