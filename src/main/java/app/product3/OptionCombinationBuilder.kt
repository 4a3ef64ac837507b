package app.product3

import app.model.response.ProductOptionItem

class OptionCombinationBuilder(
    options : ArrayList<OptionCombinationBuilder>,
    val selectedKey : String,
    val selectedValue : String,
    groups : ArrayList<ProductOptionItem>
) {
    val matches = ArrayList<ProductOptionItem>()
    init {
        // The builder is added before filtering, so its own key and value count as a selection.
        // The shared list also grows for any builder created later.
        options.add(this)
        // Keeps the entities that share at least one key with the selections and agree on the value of every shared key
        for (optionEntity in groups) {
            var isContainAll = true
            var isContainKey = false

            options.forEach { current ->
                optionEntity.optionValues.forEach {
                    if (current.selectedKey == it.key) {
                        isContainAll =
                            isContainAll && current.selectedValue == it.value
                        isContainKey = true
                    }
                }
            }

            // An entity sharing no selected key is dropped, even though nothing conflicts.
            if (isContainAll && isContainKey) {
                matches.add(optionEntity)
            }
        }
    }

}
