/*
 * Maps a tab index to its title. The Q&A and review tabs get their current counts from the view
 * model's state added in parentheses.
 */
package com.zenvarel.app.page.product_compose

import app.product3.ProductTabType

class TabTitleFunction(
    private val screen: ProductComposeScreen
) : (Int) -> String {

    override fun invoke(index: Int): String {
        val state = screen.viewModel.uiState
        // An unknown index gives a null tab type. That falls through to the else branch and
        // returns an empty string.
        val tabType = ProductTabType.values().firstOrNull { it.index == index }
        return when(tabType){
            ProductTabType.QA -> {
                val count = screen.value(state.qaTotalCount)
                "${ProductTabType.QA.label}($count)"
            }
            ProductTabType.REVIEW -> {
                // For example, 1500 shows as 999+ in the parentheses, while 12 shows as 12.
                val count = screen.value(state.reviewTotalCount)
                // Review counts above 999 are shown capped
                val label = if(count > 999) "999+" else count
                "${ProductTabType.REVIEW.label}($label)"
            }
            else -> tabType?.label.orEmpty()
        }
    }
}
