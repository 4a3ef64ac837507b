/*
 * Draws a centred "see more" button as a lazy-list item. An outer full-width row centres an inner
 * pill that holds a label and a plus icon, and a click on the pill runs CategoryNoItemClickAction
 * built from state and onItemClick. Because invoke is an extension on LazyItemScope, it can only
 * be called from inside a lazy list's item content.
 */
package app.page.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import px.BrandColors
import app.navigation.CategoryEventHandler
import ui.typography.TypographyHelper

class SeeMoreItem(
    private val state: HomeCategoryPage,
    private val onItemClick: CategoryEventHandler,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The outer row only positions the pill: it spans the full width, centres its child and
        // adds 8dp above.
        Row(
            Modifier.padding(top = 8.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {

            // clickable comes before border and padding, so the tap area is the whole bordered
            // pill, including its 16dp by 13dp inner padding.
            Row(
                Modifier
                    .clickable(onClick = CategoryNoItemClickAction(state, onItemClick))
                    .border(width = 1.dp, color = BrandColors.outlineColor, shape = CircleShape)
                    .padding(horizontal = 16.dp, vertical = 13.dp)
            ) {
                // Uses the button2 style with its colour replaced by labelColor and its weight set
                // to Medium.
                Text(
                    text = "더 보기",
                    style = TypographyHelper.defaultTypography.button2.copy(
                        color = BrandColors.labelColor,
                        fontWeight = FontWeight.Medium
                    )
                )
                // The 4dp start padding leaves a gap between the label and the plus icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "plus", modifier = Modifier.padding(start = 4.dp)
                )

            }

        }
    }
}
