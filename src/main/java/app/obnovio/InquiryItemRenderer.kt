/*
 * Draws one option-group row of a lazy list by index, passing the item and a last-row flag to the
 * screen's renderQnaItem.
 */
package app.obnovio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.MenuItemData

class InquiryItemRenderer(
    private val items: List<MenuItemData.OptionGroup>,
    private val sections: List<*>,
    private val state: ObnoVioScreen
) {
    @Composable
    fun renderInquiryItem(
        scope: LazyItemScope,
        index: Int
    ) {
        val qna = items[index]
        // The last-row test counts sections, not items. With 5 sections, only index 4 is last.
        val isLast = sections.size == index + 1

        state.renderQnaItem(qna, isLast)
    }
}
