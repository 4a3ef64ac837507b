/*
 * Draws a strip of three equal stat cards for points, coupons and reviews, with an optional speech
 * bubble laid over it. Each card is a weighted Column that caps its count at a fixed string, shows
 * a label beneath, and on tap passes its MyPageListState to menuItemClick. The strip sits in a
 * taller Box, so the bubble can be aligned to the top end of the Box and drawn over the row.
 */
package app.home.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import analytics2.TrackingEvent
import app.compose4.SpeechBubble
import text.NumberText
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType as MyPageListState
import app.extension.onClick as customClickable
import app.ui.compose.StyledText as AppText
import px.BrandColors
import ui.typography.BdsTypography
import ui.typography.TypographyHelper

@Composable
internal fun StatsCards(
    point: Long,
    coupon: Int,
    review: Int,
    isBadgeVisible: Boolean,
    pointBadgeImageUrl: String,
    menuItemClick: (MyPageListState) -> Unit
) {
    // 가로 방향으로 카드 너비를 계산해서 SpeechBubble의 가로 폭 지정
    val cardWidth = (LocalConfiguration.current.screenWidthDp - 32) / 3f
    // For a 360dp screen, cardWidth is (360 - 32) / 3 = 109.33, so the bubble is about 110.33dp
    // wide; screenWidthDp is an Int, and dividing by 3f keeps the fraction.
    val bubbleWidth = (cardWidth + 1f).dp
    val typography: BdsTypography = TypographyHelper.defaultTypography

    // The Box is 92dp high but the Row only 68dp, and because Box stacks children in order, the
    // bubble composed after the Row draws on top of it.
    Box(modifier = Modifier.padding(top = 12.dp).height(92.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(BrandColors.statsBackground),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each of the three Columns takes weight 1f, so the width left after the two 1dp
            // dividers is split evenly among them.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .customClickable {
                        // The tracking event is sent before the click is handed on, and only the
                        // point and coupon cards send one.
                        TrackingEvent.ClickEvent.MyEvent.MyPointEvent.send()
                        menuItemClick(MyPageListState.Point)
                    },
                verticalArrangement = Arrangement.Center
            ) {
                // Anything above 999999 shows the fixed text, so 1000000 becomes "999,999+" while
                // 999999 itself is formatted by withSeparators.
                val pointText = if (point > 999999L) {
                    "999,999+"
                } else {
                    NumberText.withSeparators(point)
                }
                AppText(
                    pointText,
                    Modifier.align(Alignment.CenterHorizontally),
                    style = typography.heading3.copy(color = BrandColors.pointCount)
                )
                AppText(
                    "포인트",
                    Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                    style = typography.subtitle3.copy(color = BrandColors.pointLabel)
                )
            }
            // With fillMaxHeight on the 68dp row, 18dp of vertical padding leaves a 32dp line,
            // while the second divider's 22dp leaves 24dp.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 18.dp),
                color = BrandColors.divider
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .customClickable {
                        TrackingEvent.ClickEvent.MyEvent.MyCouponEvent.send()
                        menuItemClick(MyPageListState.Coupon)
                    },
                verticalArrangement = Arrangement.Center
            ) {
                // Unlike points, the coupon count is printed without separators: 1000 shows
                // "999+", 999 shows "999".
                val couponText = if (coupon > 999) {
                    "999+"
                } else {
                    coupon.toString()
                }
                AppText(
                    couponText,
                    Modifier.align(Alignment.CenterHorizontally),
                    style = typography.heading3.copy(color = BrandColors.countValue)
                )
                // This label adds FontWeight.D on top of subtitle3, as the review label does,
                // while the point label keeps the style's own weight.
                AppText(
                    "쿠폰",
                    Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                    style = typography.subtitle3.copy(color = BrandColors.countLabel, fontWeight = FontWeight.D)
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 22.dp),
                color = BrandColors.divider
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .customClickable {
                        // The review card calls menuItemClick directly and sends no tracking
                        // event.
                        menuItemClick(MyPageListState.MyReview)
                    },
                verticalArrangement = Arrangement.Center
            ) {
                val reviewText = if (review > 999) {
                    "999+"
                } else {
                    review.toString()
                }
                AppText(
                    reviewText,
                    Modifier.align(Alignment.CenterHorizontally),
                    style = typography.heading3.copy(color = BrandColors.countValue)
                )
                AppText(
                    "리뷰",
                    Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                    style = typography.subtitle3.copy(color = BrandColors.countLabel, fontWeight = FontWeight.D)
                )
            }
        }
        // The bubble is only composed when at least one review exists; isBadgeVisible is passed on
        // as its visible flag, so both conditions feed whether it appears.
        if (review > 0) {
            // The bubble is 33.5 + 9.5 = 43dp tall, its arrow offset is 6 + 3.5 = 9.5dp, and its
            // width matches one card plus 1dp so it sits above the rightmost, review card.
            SpeechBubble(
                modifier = Modifier.align(Alignment.TopEnd), // TopEnd 기준 정렬
                bubbleModifier = Modifier.height((33.5 + 9.5).dp),
                visible = isBadgeVisible,
                text = "리뷰쓰고 포인트 받기",
                imageUrl = pointBadgeImageUrl,
                arrowOffset = (6 + 3.5).dp,
                bubbleWidth = bubbleWidth,
                pointing = false
            )
        }
    }
}
