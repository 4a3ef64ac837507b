/*
 * Renders a grid of quick-menu tiles, four to a row and at most two rows, where each tile shows a
 * network icon, a one-line title and an optional badge. QuickMenuList cuts the incoming list down
 * to whole rows of four, works out a tile width from the screen width, and lays the rows out with
 * fixed spacers, handing each item to QuickMenuItem. QuickMenuItem gets RoomViewModel from Koin.
 * On click it sends an analytics event with the title, then emits a deep-link media command to
 * that view model.
 */
package quickmenu

import analytics.EventID
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.HIGHLIGHT_RED
import colors.QUICK_MENU_BADGE_BACKGROUND
import colors.QUICK_MENU_TITLE
import components.Text
import image.NetworkImage
import media.MediaCommand
import model.QuickMenuListItemData
import modifier.click
import org.koin.androidx.compose.get
import request.ImageLoadRequest
import room.RoomViewModel
import scroll.ListScrollEffect
import spacer.RoomSpacer
import typography.AppTypography

@Composable
internal fun QuickMenuList(
    key: String,
    listState: LazyListState,
    quickMenuList: List<QuickMenuListItemData>,
    isEmpty: Boolean
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Top padding of the grid is 0 dp when isEmpty is true and 24 dp otherwise.
    val paddingTop = if (isEmpty) 0 else 24
    // 한줄에 4개씩
    val rowItemCount = 4

    // 4개 단위로 최대 8개(2줄)까지만 보여줍니다.
    val topMenuList = when (quickMenuList.size / rowItemCount) {
        // Integer division counts whole rows, so fewer than four items gives 0 and nothing is
        // drawn. For example, 3 items gives 3 / 4 = 0.
        0 -> emptyList()
        // Four to seven items show only the first four, and eight or more show the first eight.
        // For example, 7 items gives 7 / 4 = 1, so the last three are dropped and a partial row is
        // never shown.
        1 -> quickMenuList.subList(0, 4)
        else -> quickMenuList.subList(0, 8)
    }

    // 좁은 화면에서는 좌우 여백(16 * 2)과 아이템 간격(10 * 3)을 뺀 폭을 4등분합니다.
    val itemWidth = if (screenWidthDp < 702) {
        (screenWidthDp - 16 * 2 - 10 * 3) / 4
    } else {
        // Below 702 dp the formula above is used. For example, 360 dp gives (360 - 32 - 30) / 4 =
        // 74 with integer division. At exactly 702 the formula also gives 160, so the width does
        // not jump at the threshold.
        160
    }

    // topMenuList holds either 4 or 8 items here, so this gives one or two rows.
    val topRows = topMenuList.chunked(rowItemCount)

    // ListScrollEffect is composed only while tiles are shown. It gets the same key and listState,
    // with an empty callback.
    if (topMenuList.isNotEmpty()) {
        ListScrollEffect(key, listState) { }
        Row(modifier = Modifier.wrapContentHeight()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = paddingTop.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 16 dp vertical gap goes between rows but not above the first row.
                topRows.forEachIndexed { topRowIndex, topRowItems ->
                    if (topRowItems != topRows.first())
                        RoomSpacer(Modifier.height(16.dp))
                    Row {
                        topRowItems.forEachIndexed { topRowItemIndex, topRowItem ->
                            QuickMenuItem(
                                quickMenuData = topRowItem,
                                itemWidth = itemWidth,
                                columnIndex = topRowItemIndex,
                                rowIndex = topRowIndex,
                                rowItemCount = rowItemCount
                            )
                            // Gaps of 10 dp go between tiles but not after the last tile. The
                            // three gaps in a row of four match the 10 * 3 subtracted when
                            // itemWidth is computed.
                            if (topRowItem != topRowItems.last())
                                RoomSpacer(Modifier.width(10.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one tile of width itemWidth dp. The icon sits above the title, and a badge is laid over
 * the top-end corner when subTitle is non-empty. The tile only reacts to clicks that carry a deep
 * link.
 */
@Composable
internal fun QuickMenuItem(
    quickMenuData: QuickMenuListItemData,
    itemWidth: Int,
    columnIndex: Int,
    rowIndex: Int,
    rowItemCount: Int
) {
    // RoomViewModel is resolved through Koin's get while composing, and it receives the deep-link
    // command on click.
    val viewModel = get<RoomViewModel>()
    val context = LocalContext.current
    val screenLayout = context.resources.configuration.screenLayout

    Box(
        modifier = Modifier
            .width(itemWidth.dp)
            .click {
                // A click on an item with no deepLink returns at once, so no analytics event and
                // no command are sent.
                val deepLink = quickMenuData.deepLink ?: return@click
                // The analytics event is sent only when the title is non-null. The deep-link
                // command is still emitted without it.
                quickMenuData.title?.let {
                    val event = EventID.TOUCH_QUICK_MENU
                    event.params["퀵메뉴명"] = it
                    event.send()
                }
                // linkType is passed along unchanged, even when it is null.
                viewModel.emitMediaCommand(MediaCommand.DeepLink(deepLink, quickMenuData.linkType))
            }
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(1f) makes the icon square, so its height equals the tile width.
            NetworkImage(
                model = ImageLoadRequest.Builder(context)
                    .data(quickMenuData.iconUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 0.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.FillWidth
            )
            // A null title shows as an empty string. Long titles are cut to one line with an
            // ellipsis.
            Text(
                text = quickMenuData.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.menuTitle.copy(
                    color = QUICK_MENU_TITLE,
                    textAlign = TextAlign.Center
                )
            )
        }
        // 부제목이 있으면 우측 상단에 배지로 표시합니다.
        quickMenuData.subTitle?.takeIf { it.isNotEmpty() }?.let {
            // This Column comes after the icon-and-title Column inside the Box, so the badge is
            // drawn on top of the icon at the top-end corner, inset by 2 dp.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 2.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The badge is a pill shape, made by clipping to CircleShape before the background
                // and padding are applied.
                Text(
                    text = it,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(QUICK_MENU_BADGE_BACKGROUND)
                        .padding(horizontal = 3.dp, vertical = 2.dp),
                    style = AppTypography.badgeLabel.copy(
                        color = HIGHLIGHT_RED,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
