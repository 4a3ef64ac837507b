package app.productoption

import app.model.response.MenuItemData

/**
 * Binds entity now, so the returned lambda takes no arguments.
 */
fun SelectItemAction(
    onSelect: (MenuItemData.OptionGroup.OptionEntity) -> Unit,
    entity: MenuItemData.OptionGroup.OptionEntity
): () -> Unit = { onSelect(entity) }
