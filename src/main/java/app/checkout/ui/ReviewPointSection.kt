/*
 * Draws a rounded promotion box that invites the user to post a photo review. The top line is one
 * annotated string with its middle phrase ("additional points") in the accent colour. A white
 * divider separates that line from a row holding a camera icon, a circular badge with
 * photo_review_point in won, and a two-line message that repeats the same amount. Both amounts
 * come from the same field through getMoneyWon, so the badge and the message always show identical
 * text.
 */
package app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.model.response.CheckOutCompleteData
import com.zenvarel.R
import px.BrandColors.accent as PointColor
import px.BrandColors.boxBackground as ReviewBoxBackground
import px.BrandColors.TextPrimary
import px.BrandColors.TextSecondary
import app.common.ui.NumberFormatUtils.formatWon as getMoneyWon
import ui.typography.TypographyHelper.defaultTypography as appTextStyles
import app.ui.compose.StyledAnnotatedText as AppAnnotatedText
import app.ui.compose.StyledText as AppText
object ReviewPointSection {
    
    @Composable
    fun ShowReviewPoint(reviewPointData: CheckOutCompleteData.DataEntity.PointBenefitsBean) {

        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        // Padding comes before background in the chain. The 16dp margin therefore lies outside the
        // rounded box, and the fill covers only the inner area.
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp)
                .background(ReviewBoxBackground, RoundedCornerShape(8.dp)),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {

            // All three spans are bold, and only the middle span changes colour. The result reads
            // as one sentence with the points phrase highlighted. Reordering the withStyle blocks
            // would scramble the sentence itself, not just the colours.
            AppAnnotatedText(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = TextPrimary, fontWeight = FontWeight.Bold)) {
                        append("사진리뷰를 등록하시면 ")
                    }
                    withStyle(SpanStyle(color = PointColor, fontWeight = FontWeight.Bold)) {
                        append("추가포인트")
                    }
                    withStyle(SpanStyle(color = TextPrimary, fontWeight = FontWeight.Bold)) {
                        append("가 적립됩니다.")
                    }
                },
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            )

            // The divider is white, so it shows as a thin light line against the box background.
            Divider(color = Color.White)

            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 19.dp),
                verticalAlignment = Alignment.CenterVertically,

                ) {

                // Box children overlap in declaration order. The badge box is declared after the
                // image, so it paints on top. The outer Box sizes itself to the larger of the two
                // children.
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_camera_l),
                        contentDescription = "camera_review_image",
                        modifier = Modifier.align(Alignment.CenterStart)
                    )

                    // Point badge drawn over the top end of the camera icon
                    Box(
                        modifier = Modifier.padding(start = 15.dp, bottom = 27.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        val pointText: String = getMoneyWon(reviewPointData.photo_review_point)
                        // Modifier order shapes the badge. Clip then background gives a
                        // pill-shaped accent fill. The padding that follows background keeps the
                        // 8dp and 2dp spacing inside the coloured shape. Alignment then places the
                        // text at the bottom centre of the padded badge box.
                        AppText(
                            text = pointText,
                            modifier = Modifier.clip(CircleShape).background(PointColor)
                                .padding(horizontal = 8.dp, vertical = 2.dp).align(Alignment.BottomCenter),
                            style = appTextStyles.caption1.copy(color = Color.White, fontWeight = FontWeight.Bold)
                        )
                    }

                }

                // The amount is formatted again here because pointText is scoped to the badge box.
                // Both calls read the same field, so the texts match. The newline keeps the amount
                // sentence on the second line.
                AppText(
                    text = "구매하신 예쁜 상품 착용샷을 공유해주세요.\n" + getMoneyWon(
                        reviewPointData.photo_review_point
                    ) + "도 함께 지급해드립니다!",
                    modifier = Modifier.padding(start = 8.dp).align(Alignment.CenterVertically),
                    style = appTextStyles.body3.copy(color = TextSecondary)
                )
            }

        }
    }

}
