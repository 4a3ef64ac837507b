/*
 * Draws a full-width, padded section header in a lazy list item whose text comes from the category
 * given at construction.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.SectionHeader
import app.common.model.FileUpload

class EnumLabelSection(
    private val category: FileUpload
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The header shows the category's name, so each instance's header follows the category it
        // was built with.
        SectionHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            text = category.name
        )
    }
}
