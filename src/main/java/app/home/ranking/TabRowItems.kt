/*
 * Draws one tab per title, marking a tab selected when its index equals the ordinal of the current
 * ranking type.
 */
package app.home.ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import px.BrandColors
@Composable
internal fun TabRowItems(
    tabTitleList: List<String>,
    selectType: RankingType,
    rankingPage: RankingHomePage
) {
    tabTitleList.forEachIndexed { index, title ->
        val isSelected = selectType.ordinal == index

        Tab(
            selected = isSelected,
            onClick = TabClickHandler(rankingPage, index),
            modifier = if (isSelected) {
                Modifier
                    .border(1.dp, BrandColors.tabSelectedBorder, RoundedCornerShape(6.dp))
                    .background(Color.White, RoundedCornerShape(6.dp))
            } else {
                Modifier.clip(RoundedCornerShape(6.dp)).background(color = BrandColors.tabBackground)
            },
            text = { RankingTabLambda(title, isSelected)() }
        )
    }
}
