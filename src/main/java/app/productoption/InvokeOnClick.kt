/*
 * Captures an item so a no-argument callback later calls onClick with it.
 */
package app.productoption

import app.model.response.ProductOptionItem

private fun InvokeOnClick(
    onClick:  (ProductOptionItem) -> Unit,
    entity: ProductOptionItem
): () -> Unit {
    return {
        onClick.invoke(entity)
    }
}
