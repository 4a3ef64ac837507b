/*
 * Two composables for an alarm card, both read from the same data bean. The first lays out the
 * heading row. The second draws one action button chosen by the alarm's button type. The button
 * reports through the caller's lambdas: the chosen navigation lambda runs first, then
 * sendFirebaseEvent.
 */
package alarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.extension.onClick
import app.model.response.MyAlarmListData
import app.ui.compose.StyledText
import app.util.DateFormatter
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * The head of an alarm card: its heading, a dot while it is new, and the day it came.
 */
@Composable
fun AlarmListItem(myAlarmListData: MyAlarmListData.DataBean, showStatus: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the heading take the remaining width, which pushes the dot and the date
        // to the end of the row.
        StyledText(
            text = myAlarmListData.heading.orEmpty(),
            modifier = Modifier.weight(1f),
            color = BrandColors.titleText,
            style = TypographyHelper.defaultTypography.subtitle2
        )
        // The end padding keeps the dot apart from the date.
        if (showStatus) {
            Box(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(6.dp)
                    .background(BrandColors.ReminderDot, CircleShape)
            )
        }
        StyledText(
            text = DateFormatter.formatDate(myAlarmListData.created_time),
            color = BrandColors.subText,
            style = TypographyHelper.defaultTypography.caption1
        )
    }
}

/**
 * The card's button, by the alarm's button_type: a review to write, or the coupon box.
 */
@Composable
fun renderReviewStatus(
    myAlarmListData: MyAlarmListData.DataBean,
    goToReviewWrite: (MyAlarmListData.DataBean) -> Unit,
    goToLinkType: (MyAlarmListData.DataBean) -> Unit,
    sendFirebaseEvent: () -> Unit,
) {
    // A button_type other than "review" or "coupon", including null, returns before anything is
    // drawn, so the card shows no button.
    val (label, action) = when (myAlarmListData.button_type) {
        "review" -> "리뷰 쓰기" to goToReviewWrite
        "coupon" -> "쿠폰함 가기" to goToLinkType
        else -> return
    }
    // Padding before the background leaves a gap above the rounded fill; padding after onClick
    // lies inside it and enlarges both the fill and the tap area.
    StyledText(
        text = label,
        modifier = Modifier
            .padding(top = 12.dp)
            .background(BrandColors.buttonBackground, RoundedCornerShape(6.dp))
            .onClick(onClick = {
                action(myAlarmListData)
                sendFirebaseEvent()
            })
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = BrandColors.White,
        style = TypographyHelper.defaultTypography.button3
    )
}
