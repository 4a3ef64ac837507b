package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import androidx.compose.ui.Modifier

/**
 * 개별 옵션 아이템을 표시하는 Composable 함수입니다.
 *
 * @param selection 현재 확장된 인덱스와 확장 여부 (인덱스가 매칭되는 경우 확장 여부를 따름)
 * @param index 표시되는 옵션 아이템의 인덱스
 * @param item 옵션 모델 객체
 * @param finalSelectQueue 인덱스별로 선택된 옵션 조합
 * @param optionType 옵션 타입
 * @param products 옵션 모델 목록
 * @param isEnabled 활성화 여부
 * @param onSelectListener 옵션 선택 리스너 (인덱스 변경)
 * @param onExpand 선택된 옵션 조합을 전달받는 콜백
 * @param onFinalValueChanged 최종 옵션 값이 변경될 때 호출되는 콜백
 * @param onBuyNow 옵션 선택 영역에 전달되는 문자열 콜백
 */
@Composable
fun LazyItemScope.OptionStepContent(
    selection: Pair<Int, Boolean>,
    index: Int,
    item: OptionModel,
    finalSelectQueue: Map<Int, OptionCombinationBuilder>,
    optionType: Int,
    products: List<OptionModel>,
    isEnabled: Boolean,
    onSelectListener: (Int, Boolean) -> Unit,
    onBuyNow: (String) -> Unit,
    onExpand: (Int, OptionCombinationBuilder) -> Unit,
    onFinalValueChanged: (ProductOptionItem) -> Unit
) {
    // 아이템들 간의 간격에 사용할 Modifier입니다.
    val itemModifier = Modifier.height(16.dp)

    // Only the item whose index matches selection.first follows the expand flag. All others stay
    // collapsed.
    val expand: Boolean = if(selection.first == index) selection.second
        else false

    val key = item.optionKey
    // Selectable values follow the key order of this option's value map.
    val optionValues = item.optionValueMap.keys.toList()

    // 현재 선택된 값과 키를 가져옵니다.
    val bind = finalSelectQueue[index]

    // 선행 조건이 완료되었는지 확인
    val isPreconditionCompleted = if (optionType != 3) {
        // 첫 번째 항목이거나 이전 항목이 선택되었으면 선행 조건이 충족됨
        index == 0 || finalSelectQueue.containsKey(index - 1)
    } else {
        true // 옵션 타입 3은 항상 선행 조건이 충족됨
    }

    // 선행 조건이 완료되지 않았을 경우 필요한 선행 옵션 이름을 가져옴
    val preconditionOptionName = if (!isPreconditionCompleted) {
        // Index 0 always meets the precondition, so index - 1 is never negative here. This relies
        // on products using the same order as the items.
        products[index - 1].optionKey
    } else ""

    // Matches the handler's finishing cases: type 3, or the last option in products.
    val checkValue = optionType == 3 || index == products.lastIndex

    // Spacing goes only between items, never above the first one.
    if(index != 0) {
        Spacer(itemModifier)
    }
    // 상단 라벨을 표시합니다.
    ProductOptionComposables.OptionTypeLabel(
        isRequired = optionType == 3,
        text = key,
        enabled = true
    )

    Spacer(
        Modifier.height(6.dp)
    )


    // The finder and handler capture this composition's finalSelectQueue and products. They are
    // rebuilt on each recomposition.
    ProductOptionComposables.OptionDropdownHeader(
        typeOption = index,
        isExpanded = true,
        title = key,
        subtitle = bind?.selectedValue,
        isSoldOut = checkValue,
        enabled = isPreconditionCompleted,
        placeholder = preconditionOptionName,
        checked = expand,
        dimmed = isEnabled,
        count = 0,
        options = optionValues,
        onSelect = onSelectListener,
        onPlus = OptionValueFinder(products, index, finalSelectQueue, optionType),
        onMinus = OptionSelectHandler(
            index = index,
            options = products,
            onSelectionChanged = onSelectListener,
            optionType = optionType,
            optionValueMap = finalSelectQueue,
            onValueChanged = onExpand,
            onItemSelect = onFinalValueChanged
        ),
        onClick = onBuyNow
    )
}
