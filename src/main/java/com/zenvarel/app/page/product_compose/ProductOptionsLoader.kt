/*
 * Fetches the product's options through the view model's repository and collects the resulting
 * flow. On success it publishes the raw option group list, regroups it into essential and
 * selection models by option key and value, publishes both lists, then sends a toggle effect. On
 * error it passes the result to the view model's error state.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.OptionListData
import app.model.ApiResult
import app.product3.OptionModel

class ProductOptionsLoader(private val viewModel: ProductComposeViewModel) {

    suspend fun load() {
        val optionsFlow = with(viewModel) {
            shopRepository.fetchProductOptions(productId).dialogLoading().systemError()
        }
        optionsFlow.collect { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    val options = (result.data as OptionListData?)?.data
                    // When the response or its data is null, nothing is published and no toggle
                    // effect is sent.
                    if (!arrayOf<Any?>(options).contains(null)) {
                        val list = options!!
                        with(viewModel) { uiState.optionList sendState { list } }
                        val essentialOptionModels = ArrayList<OptionModel>()
                        val selectionOptionModels = ArrayList<OptionModel>()
                        // Group the option groups by option id, then by option value
                        list.forEach { optionGroup ->
                            val optionModelArray =
                                if (optionGroup.isEssential) essentialOptionModels else selectionOptionModels
                            optionGroup.optionValues.forEach { optionEntity ->
                                val optionId = optionEntity.key
                                // The model for this key is looked up only within the group's own
                                // list, so a key can appear once in each of the essential and
                                // selection lists.
                                val optionModel = optionModelArray.firstOrNull { it.optionKey == optionId }
                                    ?: OptionModel(optionId, LinkedHashMap()).also { optionModelArray.add(it) }
                                val optionValue = optionEntity.value
                                // Groups sharing a key and value collect under one entry: two
                                // groups both mapping A to 1 yield one model A whose entry 1 lists
                                // both groups, in list order.
                                optionModel.optionValueMap.getOrPut(optionValue) { ArrayList() }.add(optionGroup)
                            }
                        }
                        (essentialOptionModels to selectionOptionModels).also { (essential, selection) ->
                            with(viewModel) {
                                uiState.essentialOptionModelList sendState { essential }
                                uiState.selectionOptionModelList sendState { selection }
                            }
                        }
                        // Sent only after both grouped lists have been published.
                        viewModel.sendEffect(ProductComposeEffect.ViewAction.ToggleAction)
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(result)
            }
        }
    }
}
