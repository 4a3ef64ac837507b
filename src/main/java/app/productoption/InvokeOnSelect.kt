/*
 * Captures an item so a no-argument callback later calls onSelect with it.
 */
package app.productoption

import app.model.response.ProductOptionItem

private fun InvokeOnSelect(
    onSelect:  (ProductOptionItem) -> Unit,
    entity: ProductOptionItem
): () -> Unit {
    return {
        onSelect.invoke(entity)
    }
}
