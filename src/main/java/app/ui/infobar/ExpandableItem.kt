/*
 * Draws a bordered card with a header row that opens and closes a body supplied by the caller. One
 * saved boolean drives both the arrow icon and whether the body is shown. The selected flag
 * overrides it: a selected card shows a check mark and the label, and never shows the body. The
 * boolean is kept when selection changes, so a card that was expanded before it was selected opens
 * again once it is unselected.
 */
package app.ui.infobar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement.SpaceBetween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import app.extension.onClick as clickableItem
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.BdsTypography
import com.zenvarel.R

object ExpandableItem {
    @Composable
    fun renderExpandable(
        selected: Boolean,
        label: String?,
        price: String?,
        content: @Composable () -> Unit
    ) {
        // rememberSaveable keeps the flag through configuration changes and state restoration, and
        // it starts collapsed. A plain remember would reset it to false in those cases.
        val expanded = rememberSaveable { mutableStateOf(false) }
        // The key is the state holder, which stays the same object across recompositions. The same
        // lambda is therefore reused, and the click modifier does not get a new callback on each
        // pass.
        val toggle = remember(expanded) { 
            { expanded.value = !expanded.value } 
        }

        // The order of modifiers matters here. The background fills the whole area, and the
        // padding then insets the border, so the 16dp sides and 20dp bottom sit outside the
        // rounded outline but are still white.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                .border(1.5.dp, BrandColors.border, RoundedCornerShape(12.dp))
        ) {
            // The click modifier comes before padding and height, so the tappable area spans the
            // full width, including the 20dp horizontal padding. Tapping flips the flag even while
            // the card is selected, and the change only shows after it is unselected.
            Row(
                modifier                = Modifier
                    .fillMaxWidth()
                    .clickableItem(onClick = toggle)
                    .padding(horizontal = 20.dp)
                    .height(52.dp),
                horizontalArrangement   = SpaceBetween,
                verticalAlignment       = Alignment.CenterVertically
            ) {
                // In the selected state, the price and arrow are replaced by a check icon placed
                // before the label.
                if (selected) {
                    // Selected layout
                    Row(
                        modifier                = Modifier.fillMaxWidth(),
                        horizontalArrangement   = Arrangement.Start,
                        verticalAlignment       = Alignment.Top
                    ) {
                        Image(
                            painter             = painterResource(
                                id              = R.drawable.ic_check_line_r_gray60
                            ),
                            contentDescription  = "",
                            modifier            = Modifier.padding(end = 8.dp)
                        )
                        StyledText(
                            text                = label ?: "",
                            style               = BdsTypography.itemText.copy(
                                color           = BrandColors.selectedText
                            )
                        )
                    }
                } else {
                    // Unselected layout
                    StyledText(
                        text                    = label ?: "",
                        style                   = BdsTypography.itemText.copy(
                            color               = BrandColors.defaultText
                        )
                    )
                    
                    // weight(1f) gives this inner row the width left over after the label. End
                    // arrangement then pushes the price and arrow to the right edge.
                    Row(
                        modifier                = Modifier.weight(1f),
                        horizontalArrangement   = Arrangement.End,
                        verticalAlignment       = Alignment.Top
                    ) {
                        // When the formatter returns null, the price text is empty.
                        StyledText(
                            text                = NumberFormatUtils.formatWon(price) ?: "",
                            style               = BdsTypography.itemText.copy(
                                color           = BrandColors.priceText
                            )
                        )
                        
                        Image(
                            painter             = painterResource(
                                id              = if (expanded.value) R.drawable.ic_arrowup_line_r_gray100 
                                              else R.drawable.ic_arrowdown_line_r_gray100
                            ),
                            contentDescription  = "",
                            modifier            = Modifier.padding(start = 6.dp)
                        )
                    }
                }
            }

            // The body is shown only when the card is unselected and expanded. For example,
            // selected=false with expanded=true shows it, while selected=true hides it whatever
            // the flag says. On enter it fades in and grows down from the top; on exit it shrinks
            // toward the top and fades out.
            AnimatedVisibility(
                visible = !selected && expanded.value,
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
            ) {
                content()
            }
        }
    }
}
