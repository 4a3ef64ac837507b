package com.zenvarel.app.page.product_compose

import app.model.ApiResult
import app.product3.OptionModel

class ProductOptionsLoader(private val viewModel: ProductComposeViewModel) {

    suspend fun load() {
        val optionsFlow = with(viewModel) {
            repository.fetchProductDetail(sourceScreen).dialogLoading().systemError()
        }
        optionsFlow.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val options = result.data?.data
                    if (!tt.q_2.o(null, arrayOf(options))) {
                        val list = options!!
                        viewModel.sendState(viewModel.uiState.optionList) { list }
                        val essentialOptionModels = ArrayList<OptionModel>()
                        val selectionOptionModels = ArrayList<OptionModel>()
                        // Group the option groups by option id, then by option value
                        list.forEach { optionGroup ->
                            val optionModelArray =
                                if (optionGroup.essential) essentialOptionModels else selectionOptionModels
                            optionGroup.optionEntities().forEach { optionEntity ->
                                val optionId = optionEntity.optionId.toString()
                                // One OptionModel per option id within each list. Essential and
                                // selection groups are kept apart, so the same id can have a model
                                // in both lists.
                                val optionModel = optionModelArray.firstOrNull { it.optionId == optionId }
                                    ?: OptionModel(optionId, LinkedHashMap()).also { optionModelArray.add(it) }
                                val optionValue = optionEntity.optionValue.toString()
                                // A group is filed under every option value it carries. A group
                                // with (1, "Red") and (2, "M") lands in model "1" under "Red" and
                                // in model "2" under "M". LinkedHashMap keeps values in first-seen
                                // order.
                                optionModel.groupsByValue.getOrPut(optionValue) { ArrayList() }.add(optionGroup)
                            }
                        }
                        (essentialOptionModels to selectionOptionModels).also { (essential, selection) ->
                            viewModel.sendState(viewModel.uiState.essentialOptionModels) { essential }
                            viewModel.sendState(viewModel.uiState.selectionOptionModels) { selection }
                        }
                        // Sent only after both grouped lists have been published.
                        viewModel.sendEffect(ViewAction.ToggleAction)
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(result)
            }
        }
    }
}
