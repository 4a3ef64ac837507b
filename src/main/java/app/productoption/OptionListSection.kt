/*
 * Passes every argument unchanged to ProductOptionComposables.TotalPriceFooter, so this section
 * adds no layout or state of its own. Enablement, both entity lists, the entity-to-Int map and the
 * reset and buy-now actions all come from the caller.
 */
package app.productoption

import app.model.response.MenuItemData
import androidx.compose.runtime.Composable

/**
 * 옵션 선택 목록 섹션에서 가격 요약을 표시합니다.
 */
@Composable
private fun OptionListSection(
    isEnabled: Boolean,
    item: MenuItemData.OptionGroup,
    products: List<MenuItemData.OptionGroup.OptionEntity>,
    selectedList: List<MenuItemData.OptionGroup.OptionEntity>,
    finalSelctList: Map<MenuItemData.OptionGroup.OptionEntity, Int>,
    onReset: () -> Unit,
    onBuyNow: () -> Unit
) {
    // Arguments are passed by name, one to one with the footer's parameters, including
    // finalSelctList.
    ProductOptionComposables.TotalPriceFooter(
        isEnabled = isEnabled,
        item = item,
        products = products,
        selectedList = selectedList,
        finalSelctList = finalSelctList,
        onReset = onReset,
        onBuyNow = onBuyNow
    )
}
