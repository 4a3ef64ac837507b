/*
 * Holds the observable state of a product option screen. It keeps the loaded option group, the
 * review and Q&A counts, the selected essential and selection options, the option items and their
 * key-grouped models, the quantity per chosen item and a progress flag for the option dialog.
 */
package app.product3

import app.model.response.ProductOptionItem
import app.model.response.MenuItemData
import core.base.ListStateHolder
import core.base.MapStateHolder
import core.base.ObservableState2
import core.base.ViewState

/**
 * Implements ViewState so it can be returned as a view model's state, as BrandListState is
 * returned from initialState in StoreListViewModel.
 */
data class ProductOptionState(
    val productData: ObservableState2<MenuItemData.OptionGroup?>,
    val reviewTotalCount: ObservableState2<Int>,
    val qaTotalCount: ObservableState2<Int>,
    val selectedEssentialOptionList : ListStateHolder<ProductOptionItem>,
    val selectedSelectionOptionList : ListStateHolder<ProductOptionItem>,
    val optionList : ListStateHolder<ProductOptionItem>,
    val essentialOptionModelList : ListStateHolder<OptionModel>,
    val selectionOptionModelList : ListStateHolder<OptionModel>,
    val isOptionDialogProgress : ObservableState2<Boolean>,
    val selectedOptionQtyMap :  MapStateHolder<ProductOptionItem,Int>,
    val isContainEssentialOptionEntity : ObservableState2<Boolean>,
    val topPosition: ObservableState2<Int>,
    val keyIndex: ObservableState2<Int>,
) : ViewState
