package app.productoption

import app.model.response.ProductOptionItem
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import logging.Logger
import app.util.typeCodeName

/**
 * 특정 인덱스의 옵션 값에 대한 매칭을 수행하는 함수를 생성합니다.
 */
fun OptionValueFinder(
    options: List<OptionModel>,
    index: Int,
    optionValueMap: Map<Int, OptionCombinationBuilder>,
    optionType: Int,
): (Int, String, String) -> ProductOptionItem? {
    // The first argument is ignored, so lookup always uses the captured index. options[index]
    // throws if that index is out of range.
    return { _: Int, k: String, v: String ->
        var matches: ProductOptionItem? = null

        // 현재 인덱스의 옵션 모델을 가져옵니다.
        val target = options[index]
        if (target != null) {
            // 선택된 값에 해당하는 옵션 엔터티 목록을 가져옵니다.
            val entities = target.optionValueMap[v]
            // A value that is not in this option's map yields null.
            if (entities != null) {
                // 현재 옵션 값들과 선택된 키와 값을 조합하여 매칭 목록을 생성합니다.
                val combinationBuilder = OptionCombinationBuilder(
                    options = ArrayList(optionValueMap.values),
                    selectedKey = k,
                    selectedValue = v,
                    groups = entities
                )

                val list = combinationBuilder.matches

                Logger.d("find ${optionType.typeCodeName()} $k, $v ${list.size}")
                // Only the first match is kept. An empty match list yields null.
                matches = list.firstOrNull() // 첫 번째로 매칭된 옵션 엔터티를 보관합니다.
            }
        }

        Logger.d("find 필수 옵션 $k,$v = $matches")
        matches // 최종적으로 매칭된 옵션 엔터티를 반환합니다.
    }
}
