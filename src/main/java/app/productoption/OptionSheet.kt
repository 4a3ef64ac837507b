/*
 * Shows a product's options in a modal bottom sheet: a dropdown of essential options, a dropdown
 * of selection options when there are any, a quantity row for each option already picked, and a
 * price footer. Which dropdown is open is tracked locally, and this state is reset each time a new
 * effect arrives. Picking, quantity, deletion, cart and purchase are not handled here; each one is
 * reported through its callback, and the caller passes back the updated selected lists and
 * quantity map.
 */
package app.productoption

import android.graphics.Color as AndroidColor
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.effect.ProductOptionEffect
import app.model.response.ProductOptionData
import app.model.response.ProductOptionData.ProductOptionDataEntity.OptionEntity
import app.ui.compose.StyledAnnotatedText
import app.ui.compose.StyledText
import app.ui.modifier.clickableWithoutRipple
import app.ui.sheet.ModalSheet
import app.ui.sheet.ModalSheetDialogProperties
import app.ui.sheet.ModalSheetProperties
import app.ui.theme.OptionDefaultBackground
import app.ui.theme.OptionPlaceholderText
import app.ui.theme.OptionSelectedBackground
import app.ui.theme.OptionSelectedText
import app.util.formatPrice
import app.util.toStringPrice
import com.zenvarel.R
import kotlin.math.abs

/** 옵션 바텀 시트 UI */
@Composable
fun OptionSheet(
    effect: ProductOptionEffect,
    productDataEntity: ProductOptionData.ProductOptionDataEntity,
    typeOption: ProductOptionType,
    essentialOptionModelList: List<Any?>,
    selectionOptionModelList: List<Any?>,
    isEnabled: Boolean,
    selectedOptionQtyMap: Map<OptionEntity, Int>,
    selectedEssentialOptionList: List<OptionEntity>,
    selectedSelectionOptionList: List<OptionEntity>,
    shouldShowOptionBar: Boolean,
    onExpandOptionMenu: (ProductOptionType, Int) -> Unit,
    onMinusOptionEntity: (OptionEntity) -> Unit,
    onPlusOptionEntity: (OptionEntity) -> Unit,
    onSelectedOptionEntity: (OptionEntity) -> Unit,
    onDeleteOptionEntity: (OptionEntity) -> Unit,
    onAddCart: () -> Unit,
    onPurchaseProduct: () -> Unit,
    onDismissRequest: () -> Unit,
    onShowToast: (String) -> Unit
) {
    // index of the expanded option menu and whether it is open
    val expandedOption = remember { mutableStateOf(Pair(0, false)) }
    val expandedOptionIndices = remember { mutableStateListOf<Int>() }
    val isOptionBarVisible = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Runs again only when effect changes. It closes any open menu, scrolls the list back to the
    // top and recomputes footer visibility. essentialOptionModelList is not a key, so later
    // changes to that list do not update isOptionBarVisible until the next effect.
    LaunchedEffect(effect) {
        expandedOption.value = Pair(0, false)
        expandedOptionIndices.clear()
        // With no essential options the flag is true, and the price footer below is hidden.
        isOptionBarVisible.value = essentialOptionModelList.isEmpty()
        listState.scrollToItem(0)
    }

    ModalSheet(
        onDismissRequest = { onDismissRequest() },
        properties = ModalSheetProperties(ModalSheetDialogProperties(1))
    ) {
        // Read once per composition of the sheet content. The onSelect lambdas toggle against
        // these captured values, not against a fresh read of the state.
        val (expandedIndex, isMenuExpanded) = expandedOption.value
        Column(modifier = Modifier.fillMaxWidth()) {
            // weight(1f, fill = false) lets a long list take the leftover height without
            // stretching a short one, so the footer stays on screen below the list.
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false),
                state = listState
            ) {
                item {
                    // The essential dropdown is always shown and is checked only while menu 0 is
                    // open.
                    OptionDropdownHeader(
                        typeOption = typeOption,
                        isExpanded = true,
                        title = null,
                        subtitle = null,
                        isSoldOut = shouldShowOptionBar,
                        enabled = true,
                        placeholder = null,
                        checked = isMenuExpanded && expandedIndex == 0,
                        count = 0,
                        options = essentialOptionModelList,
                        onSelect = { type, index ->
                            expandedOption.value = Pair(index, !(isMenuExpanded && expandedIndex == index))
                            onExpandOptionMenu(type, index)
                        },
                        onPlus = { option ->
                            if (option is OptionEntity) {
                                // Each option that is an OptionEntity gets a tappable row, and
                                // other entries draw nothing. A tap reports the choice through
                                // onSelectedOptionEntity.
                                OptionItemRow(
                                    text = option.optionName(),
                                    item = option,
                                    onClick = { onSelectedOptionEntity(option) }
                                )
                            }
                        },
                        onMinus = {},
                        onClick = onShowToast
                    )
                }
                // The selection dropdown is left out entirely when there are no selection options.
                // It stays disabled until at least one essential option has been picked.
                if (selectionOptionModelList.isNotEmpty()) {
                    item {
                        // onSelect toggles when the tapped index is already open and opens it
                        // otherwise. From (0, open), tapping 0 gives (0, closed) and tapping 1
                        // gives (1, open). The caller is always told through onExpandOptionMenu,
                        // including when a menu closes.
                        OptionDropdownHeader(
                            typeOption = typeOption,
                            isExpanded = false,
                            title = null,
                            subtitle = null,
                            isSoldOut = shouldShowOptionBar,
                            enabled = selectedEssentialOptionList.isNotEmpty(),
                            placeholder = null,
                            checked = isMenuExpanded && expandedIndex == 1,
                            count = 1,
                            options = selectionOptionModelList,
                            onSelect = { type, index ->
                                expandedOption.value = Pair(index, !(isMenuExpanded && expandedIndex == index))
                                onExpandOptionMenu(type, index)
                            },
                            onPlus = { option ->
                                if (option is OptionEntity) {
                                    // Same row as for the essential options. The choice is
                                    // reported through the same onSelectedOptionEntity, with no
                                    // separate callback for selection options.
                                    OptionItemRow(
                                        text = option.optionName(),
                                        item = option,
                                        onClick = { onSelectedOptionEntity(option) }
                                    )
                                }
                            },
                            onMinus = {},
                            onClick = onShowToast
                        )
                    }
                }
                // Essential picks are listed first, then selection picks. An option that is
                // missing from selectedOptionQtyMap shows a quantity of 0. shouldShowOptionBar is
                // passed as the sold-out flag to every header and row.
                items(selectedEssentialOptionList + selectedSelectionOptionList) { option ->
                    OptionQuantityRow(
                        item = productDataEntity,
                        option = option,
                        quantity = selectedOptionQtyMap[option] ?: 0,
                        isSoldOut = shouldShowOptionBar,
                        onDelete = onDeleteOptionEntity,
                        onMinus = onMinusOptionEntity,
                        onPlus = onPlusOptionEntity
                    )
                }
            }
            // The footer is shown only when there are essential options, as decided in the effect
            // above. It expands once an essential option has been picked, and it receives only the
            // selected lists, not the full option lists.
            if (!isOptionBarVisible.value) {
                TotalPriceFooter(
                    isExpanded = selectedEssentialOptionList.isNotEmpty(),
                    productDataEntity = productDataEntity,
                    essentialOptionModelList = selectedEssentialOptionList,
                    selectionOptionModelList = selectedSelectionOptionList,
                    selectedOptionQtyMap = selectedOptionQtyMap,
                    onAddCart = onAddCart,
                    onPurchaseProduct = onPurchaseProduct
                )
            }
        }
    }
}
