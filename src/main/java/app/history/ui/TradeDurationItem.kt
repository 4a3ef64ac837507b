/*
 * Shows one line of timing text for the event at a list index. Under the PROGRESS filter it shows
 * the remaining time, or 00:00:00 once the event has ended. Under any other filter it shows the
 * start date followed by OPEN. When the end time has already passed relative to CurrentTimer, it
 * also calls onTimerEnd.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.EventFilterType
import app.model.response.LandingEventZoning
import app.ui.component.StyledText
import app.ui.theme.AppColors
import ui.typography.BdsTypography
import app.util.formatRemainingTime
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

@Composable
internal fun TradeDurationItem(
    index: Int,
    list: List<LandingEventZoning>,
    CurrentTimer: Long,
    onTimerEnd: () -> Unit,
    mainState: EventFilterType,
) {
    // getOrNull makes an out-of-range index render nothing instead of throwing.
    val nextItem = list.getOrNull(index)
    if (nextItem != null) {
        val coroutineScope = rememberCoroutineScope()
        val endTime = nextItem.endTime
        // The effect is keyed on the item, so it runs when the item first composes in the ended
        // state or when the item changes, not on every recomposition.
        if (endTime - CurrentTimer < 0) {
            // The sale is already over, so let the caller react to it.
            LaunchedEffect(nextItem) { onTimerEnd() }
        }
        val (text, color) = when (mainState) {
            EventFilterType.PROGRESS -> {
                // For example, with endTime 10000 and CurrentTimer 12000 the difference is −2000,
                // so the text is "00:00:00" in the default colour.
                if (endTime - CurrentTimer < 0) {
                    "00:00:00" to AppColors.defaultTextColor
                } else {
                    var time = formatRemainingTime(endTime, CurrentTimer)
                    // Texts that start with "D-" are shown in the accent colour, and all other
                    // texts in the default colour.
                    val isDi = time.startsWith("D-")
                    time to if (isDi) AppColors.accentTextColor else AppColors.defaultTextColor
                }
            }
            else -> {
                "${SimpleDateFormat("yyyy.MM.dd").format(nextItem.startTime)} OPEN" to AppColors.accentTextColor
            }
        }
        StyledText(
            mod = Modifier.padding(top = 6.dp, bottom = 4.dp),
            text = text,
            style = BdsTypography.defaultTypography.body4.copy(color = color),
        )
    }
}
