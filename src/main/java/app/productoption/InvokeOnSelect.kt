package app.productoption

import app.model.response.MenuItemData

private fun InvokeOnSelect(
    onSelect:  (MenuItemData.OptionGroup.OptionEntity) -> Unit,
    entity: MenuItemData.OptionGroup.OptionEntity
): () -> Unit {
    // The entity is captured now and passed to onSelect on each call.
    return {
        onSelect.invoke(entity)
    }
}
