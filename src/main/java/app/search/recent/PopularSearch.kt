/*
 * Builds the popular-keyword section in Compose: a header whose update label comes from the first
 * entry's timestamp, and one clickable row per entry. PopularSearchList walks the entries in order
 * and hands each position and the shared keywordListener to PopularSearchItem. Each row turns its
 * type string into a BadgeType, then into a KeywordRankData that decides whether a rank icon, a
 * rank text, or both appear at the right edge. Tapping a row reports its text with
 * InputMethod.POPULAR_KEYWORD.
 */
package app.search.recent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import app.model.response.BadgeType
import app.model.response.SearchesData.SearchBean as SearchesBean
import androidx.compose.material3.Text
import app.extension.onClick as customClickable
import com.zenvarel.R
import search.InputMethod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// 인기 검색어 타이틀
@Composable
fun PopularSearchHeader(
    searchesData: List<SearchesBean>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart)
        ) {
            Text(
                text = "인기 검색어",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Bottom),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(android.graphics.Color.parseColor("#121212"))
                )
            )
            // Only the first entry's update_datetime is read. If the list is empty or that value
            // is null, dateStr stays null and the update label is skipped. The run block itself
            // always returns a string.
            val dateStr = searchesData.firstOrNull()?.update_datetime?.run {
                val calendar = Calendar.getInstance()
                // The stored value is taken as seconds, so it is scaled to the milliseconds
                // Calendar expects. For example, 1,700,000,000 becomes 1,700,000,000,000.
                calendar.timeInMillis = this * 1000L

                // Locale.KOREA makes aa print the Korean AM/PM marker, and h is the 1–12 hour
                // followed by a literal 시. Minutes are dropped. Calendar.getInstance uses the
                // device's default time zone.
                return@run SimpleDateFormat("yyyy.MM.dd aa h시", Locale.KOREA).format(calendar.time)
            }
            if (dateStr != null) {
                Text(
                    text = "$dateStr 업데이트",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .wrapContentSize()
                        .align(Alignment.Bottom),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(android.graphics.Color.parseColor("#7A7F86"))
                    )
                )
            }
        }
    }
}

// 인기 검색어 컴포넌트
@Composable
fun PopularSearchItem(
    index: Int,
    searchData: SearchesBean,
    keywordListener: (String, InputMethod) -> Unit
) {
    // 일치하는 타입이 없으면 첫 번째 타입으로 처리
    val badgeType = BadgeType.values().firstOrNull {
        // Matches the enum name ignoring case, so "up" or "Up" selects UP. A null or unrecognised
        // type matches nothing and falls back to SAME.
        it.name.equals(searchData.type, ignoreCase = true)
    } ?: BadgeType.SAME
    // NEW shows text only, SAME shows the icon only, and UP and DOWN show both. Any other
    // BadgeType shows neither. UP and DOWN display searchData.rank, which can differ from the
    // row's position number.
    val rankData = when (badgeType) {
        BadgeType.NEW -> KeywordRankData(
            isShowIcon = false,
            isShowText = true,
            rankText = "NEW",
            rankTextSize = 14.0f,
            rankTextColor = Color(android.graphics.Color.parseColor("#E8046A"))
        )

        // rankText stays empty and the size is 0, which never matters because isShowText is false
        // here.
        BadgeType.SAME -> KeywordRankData(
            isShowIcon = true,
            isShowText = false,
            rankTextSize = 0.0f,
            rankImageResource = R.drawable.ic_none_rank_12pt
        )

        BadgeType.UP -> KeywordRankData(
            isShowIcon = true,
            isShowText = true,
            rankText = searchData.rank.toString(),
            rankTextSize = 14.0f,
            rankTextColor = Color(android.graphics.Color.parseColor("#E8046A")),
            rankImageResource = R.drawable.ic_rankup_12pt
        )

        BadgeType.DOWN -> KeywordRankData(
            isShowIcon = true,
            isShowText = true,
            rankText = searchData.rank.toString(),
            rankTextSize = 14.0f,
            rankTextColor = Color(android.graphics.Color.parseColor("#748FFC")),
            rankImageResource = R.drawable.ic_rankdown_12pt
        )

        else -> KeywordRankData(
            isShowIcon = false,
            isShowText = false
        )
    }

    // The row height is fixed at 52dp. The content Box is weighted so the 1dp divider keeps its
    // space, leaving 51dp for the content.
    Column(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The click area covers the whole row. When text is null, a tap does nothing, even
            // though the row is still drawn with empty text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .customClickable {
                        searchData.text?.let { keywordListener(it, InputMethod.POPULAR_KEYWORD) }
                    }
            ) {
                // Shows a 1-based position, so index 0 displays "1". Indices 0–2 get the highlight
                // color, and every later row gets the default dark color.
                Text(
                    text = "${index + 1}",
                    modifier = Modifier
                        .widthIn(min = 20.dp),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        color = if (index < 3) Color(android.graphics.Color.parseColor("#E8046A"))
                        else Color(android.graphics.Color.parseColor("#202429"))
                    )
                )
                // Weight 1f lets the keyword take whatever width the number and the rank badges
                // leave, so long keywords are cut with an ellipsis instead of pushing the badges
                // out.
                Text(
                    text = searchData.text ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = Color(android.graphics.Color.parseColor("#202429"))
                    )
                )
                if (rankData.isShowIcon) {
                    // rankImageResource defaults to 0, but isShowIcon is true only in the SAME, UP
                    // and DOWN branches, and each of them sets a drawable.
                    Image(
                        painter = painterResource(id = rankData.rankImageResource),
                        contentDescription = "rank_Icon",
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 20.dp)
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit
                    )
                }
                if (rankData.isShowText) {
                    // The text is end-aligned inside a minimum 27dp width, so one- and two-digit
                    // ranks line up on the right edge.
                    Text(
                        text = rankData.rankText,
                        modifier = Modifier
                            .fillMaxHeight()
                            .widthIn(min = 27.dp)
                            .padding(start = 4.dp),
                        style = TextStyle(
                            fontSize = rankData.rankTextSize.sp,
                            fontWeight = FontWeight.Bold,
                            color = rankData.rankTextColor,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
        }
        // Drawn under every row, including the last one.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(android.graphics.Color.parseColor("#F2F3F5"))
        )
    }
}

// 인기 검색어 리스트
@Composable
fun PopularSearchList(
    searchesData: List<SearchesBean>,
    keywordListener: (String, InputMethod) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Every entry is composed eagerly inside a plain Column, with no lazy loading. An empty
        // list renders an empty padded column.
        searchesData.forEachIndexed { index, searchData ->
            PopularSearchItem(index, searchData, keywordListener)
        }
    }
}
