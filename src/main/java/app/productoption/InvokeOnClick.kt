package app.productoption

import app.model.response.MenuItemData

private fun InvokeOnClick(
    onClick:  (MenuItemData.OptionGroup.OptionEntity) -> Unit,
    entity: MenuItemData.OptionGroup.OptionEntity
): () -> Unit {
    // The entity is captured now and passed to onClick on each call.
    return {
        onClick.invoke(entity)
    }
}
