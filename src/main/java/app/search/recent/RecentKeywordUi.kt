/*
 * Renders the recent search keyword section as a header row and a list of keyword chips.
 * RecentKeywordList puts one RecentKeywordItem per RecentKeywordDataTable entry into
 * RecentKeywordFlowRow. Its measure policy positions chips left to right, wraps when a chip would
 * pass the maximum width, and drops chips beyond maxLines. RecentKeywordPlacer then places the
 * chips that remain. Clicking a chip passes its keyword with InputMethod.RECENT_KEYWORD to
 * keywordListener, and the header forwards clicks to deleteListener.
 */
package app.search.recent

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText as AppText
import app.extension.onClick
import px.BrandColors as AppColors
import search.InputMethod
import com.zenvarel.app.base.database.table.RecentKeywordDataTable

// 최근 검색어 UI

/**
 * FlowRow
 */
@Composable
fun RecentKeywordFlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp,
    maxLines: Int = 2,
    content: @Composable () -> Unit
) {
    // Every child is measured with the incoming constraints unchanged, so a single chip may be as
    // wide as the whole row.
    val measurePolicy = MeasurePolicy { measurables, constraints ->
        var xPos = 0
        var yPos = 0
        var line = 0
        // Horizontal spacing truncates while the line step below rounds: 10.dp at a density of
        // 2.75 is 27.5 px, so chips are 27 px apart and lines are 28 px apart.
        val spacing = horizontalSpacing.toPx().toInt()
        val placeables = measurables.map { measurable ->
            val placeable = measurable.measure(constraints)
            // The xPos > 0 check keeps an overflowing chip on a line that is still empty. With
            // maxWidth 300, xPos 200 and width 120, the chip wraps; with xPos 0 and width 350, it
            // does not.
            if (xPos > 0 && xPos + placeable.width > constraints.maxWidth) {
                line++
                // 다음 줄은 현재 항목 높이와 간격만큼 아래에서 시작
                yPos = horizontalSpacing.roundToPx() + yPos + placeable.height
                xPos = 0
            }
            // Chips on a line at or past maxLines get the (-1, -1) marker and do not advance xPos,
            // so no later chip wraps again.
            val position = if (line < maxLines) {
                IntOffset(xPos, yPos).also {
                    xPos += placeable.width + spacing
                }
            } else {
                IntOffset(-1, -1)  // 보이지 않는 위치
            }
            Pair(placeable, position)
        }
        // Visible positions are never negative, so only hidden chips match the marker.
        val filteredPlaceables = placeables.filter { it.second != IntOffset(-1, -1) }
        // Height is the bottom of the last visible chip, for example y 84 plus height 64 gives
        // 148; with no visible chips it is 0.
        val height = filteredPlaceables.lastOrNull()?.let { it.second.y + it.first.height } ?: 0

        layout(constraints.maxWidth, height) {
            RecentKeywordPlacer(filteredPlaceables).invoke(this)
        }
    }

    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}


/**
 * item
 */
@Composable
fun RecentKeywordItem(recentKeywordData: RecentKeywordDataTable, keywordListener: (String, InputMethod) -> Unit){

    // Background and border share one color and the same 36.dp shape, and the fixed 32.dp height
    // gives chips one common height.
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(AppColors.KeywordChip, RoundedCornerShape(36.dp))
            .border(1.dp, AppColors.KeywordChip, RoundedCornerShape(36.dp))
            .clip(RoundedCornerShape(36.dp))
    ) {
        AppText(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 12.dp, end = 12.dp)
                .onClick {
                    keywordListener.invoke(
                        recentKeywordData.keyword,
                        InputMethod.RECENT_KEYWORD
                    )
                },
            text =  " ${recentKeywordData.keyword} ",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = ComposeColor(Color.parseColor("#7A7F86")),
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * 검색어 list
 */
@Composable
fun RecentKeywordList(recentList: List<RecentKeywordDataTable>, keywordListener: (String, InputMethod) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // maxLines keeps its default of 2, so chips past the second line are not shown.
        RecentKeywordFlowRow(
            modifier = Modifier,
            horizontalSpacing = 10.dp,
        ) {
            recentList.forEach { item ->
                RecentKeywordItem(item, keywordListener)
            }
        }
    }
}

/**
 * 최근 검색어 header
 */
@Composable
fun RecentKeywordHeader(
    deleteListener: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(58.dp)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        AppText(
            modifier = Modifier.align(Alignment.CenterStart),
            text = "최근 검색어",
            style = TextStyle(
                color = ComposeColor(Color.parseColor("#121212")),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        AppText(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .onClick { deleteListener.invoke() },
            text = "전체삭제",
            style = TextStyle(
                color = ComposeColor(Color.parseColor("#7A7F86")),
                fontSize = 14.sp,
            ),
        )
    }
}
