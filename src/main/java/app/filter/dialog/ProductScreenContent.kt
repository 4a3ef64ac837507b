/*
 * Draws the sheet's bottom action bar: a padded row with the reset and apply buttons side by side.
 * Each button's click sends a FilterEvent to the owner's viewModel through SendExcludeEvent
 * (Reset) or SendApplyEvent (Apply). Each button's label comes from the matching slot in
 * ProductScreenComposables.
 */
package app.filter.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
class ProductScreenContent(
    private val owner: BottomFilterScreen
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // 16 dp padding on every side, then the row fills the width that remains.
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth()
        ) {
            // Both buttons take weight 1f, so they split the row evenly. This 4 dp end padding
            // plus the apply button's 4 dp start padding leaves an 8 dp gap between them.
            val resetButtonModifier = Modifier
                .padding(end = 4.dp)
                .weight(1f, fill = true)
                .height(52.dp)
            val resetButtonColors = ButtonDefaults.buttonColors(
                backgroundColor = BrandColors.secondary
            )
            val resetButtonShape = RoundedCornerShape(8.dp)

            // Elevation is zero in all five states, so the button stays flat whether pressed,
            // focused, hovered or disabled. Clicking it sends FilterEvent.Reset.
            Button(
                onClick = SendExcludeEvent(owner),
                modifier = resetButtonModifier,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = resetButtonShape,
                colors = resetButtonColors,
                content = ProductScreenComposables.resetButtonSlot
            )

            val applyButtonModifier = Modifier
                .padding(start = 4.dp)
                .weight(1f, fill = true)
                .height(52.dp)
            val applyButtonColors = ButtonDefaults.buttonColors(
                backgroundColor = BrandColors.primary
            )
            val applyButtonShape = RoundedCornerShape(8.dp)

            // Clicking sends FilterEvent.Apply. Its primary background pairs with the onPrimary
            // label colour set in ApplyButton.
            Button(
                onClick = SendApplyEvent(owner),
                modifier = applyButtonModifier,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = applyButtonShape,
                colors = applyButtonColors,
                content = ProductScreenComposables.applyButtonSlot
            )
        }
    }
}
