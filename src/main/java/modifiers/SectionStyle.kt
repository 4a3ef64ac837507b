package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import px.BrandColors

/**
 * A form section of the order sheet: drawn on the screen's background colour.
 */
fun Modifier.sectionStyle(): Modifier = this.background(BrandColors.background)
