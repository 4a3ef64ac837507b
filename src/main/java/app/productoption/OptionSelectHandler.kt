package app.productoption

import app.model.response.ProductOptionItem
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import logging.Logger
import app.util.typeCodeName

/**
 * 옵션 선택 이벤트를 처리하는 핸들러 함수를 생성합니다.
 */
fun OptionSelectHandler(
    index: Int,
    options: List<OptionModel>,
    onSelectionChanged: (Int, Boolean) -> Unit,
    optionType: Int,
    optionValueMap: Map<Int, OptionCombinationBuilder>,
    onValueChanged: ((Int, OptionCombinationBuilder) -> Unit)?,
    onItemSelect: ((ProductOptionItem) -> Unit)?
): (Int, String, String?) -> Unit {
    // A null value skips building a combination, but the handler still opens the next option or
    // finishes the selection.
    return handler@{ _: Int, k: String, v: String? ->
        // 선택된 값이 null이 아닐 경우, 해당 옵션 모델과 엔터티 목록을 가져옵니다.
        if (v != null) {
            val model = options[index]
            if (model != null) {
                val entities = model.optionValueMap[v]
                // Values missing from the map never reach onValueChanged. For type 3, the builder
                // gets an empty list instead of the values chosen so far.
                if (entities != null) {
                    // 현재 옵션 값들과 선택된 키와 값을 조합하여 새로운 조합 빌더를 생성합니다.
                    val combinationBuilder = OptionCombinationBuilder(
                        options = if (optionType != 3) ArrayList(optionValueMap.values) else arrayListOf(),
                        selectedKey = k,
                        selectedValue = v,
                        groups = entities
                    )

                    // 선택된 조합을 핸들러에 전달합니다.
                    onValueChanged?.invoke(index, combinationBuilder)
                }
            }
        }

        // 현재 인덱스가 옵션 목록의 마지막 인덱스가 아닌 경우, 다음 인덱스로 확장합니다.
        if (index != options.size - 1) {
            val nextIndex = index + 1
            // 다음 인덱스를 확장 상태로 설정합니다.
            onSelectionChanged(nextIndex, true)
            // Before the last option, onItemSelect is never called. The handler only opens the
            // next option.
            return@handler
        }

        // 마지막 인덱스에 도달한 경우, 최종 옵션 값들을 처리합니다.
        when(optionType) {
            3 -> {
                // Type 3 sends the first match of every stored combination, in the map's key
                // order. This can call onItemSelect several times.
                optionValueMap.keys.forEachIndexed { position, mapKey ->
                    val optionValue = optionValueMap[mapKey]
                    val key = optionValue?.selectedKey
                    val value = optionValue?.selectedValue
                    val size = optionValue?.matches?.size
                    Logger.d("마지막 이벤트 발생 optionType ${optionType.typeCodeName()}\nindex -> ${position}\nk: ${key},\nv: ${value},\n${size}")
                    optionValue?.let {
                        val finalValue = it.matches.firstOrNull()
                        // Null onItemSelect or an empty match list sends nothing.
                        if(finalValue != null && onItemSelect != null) {
                            onItemSelect(finalValue)
                        }
                    }
                }
            } else -> {
                // Other types use only the combination stored at this last index.
                val key = optionValueMap[index]?.selectedKey
                val value = optionValueMap[index]?.selectedValue
                val size = optionValueMap[index]?.matches?.size
                Logger.d("마지막 이벤트 발생 optionType ${optionType.typeCodeName()}\nk: ${key},\nv: ${value},\n${size}")
                optionValueMap[index]?.let {
                    val finalValue = it.matches.firstOrNull()
                    if(finalValue != null && onItemSelect != null) {
                        onItemSelect(finalValue)
                    }
                }
            }
        }
    }
}
