/*
 * Shows an animated rating section with a title, a star bar and a caption with an optional icon,
 * all driven by the selected star count. A star tap updates the local rating state and is
 * forwarded to onClickStarRatingListener. A LaunchedEffect keyed on rating then picks the caption
 * and icon, and on the first rating of one or more it flips a one-shot hint flag. A second effect
 * keyed on that flag calls onClickNonClothRatingListener, but only when isNonClothRating is false.
 */
package app.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import px.BrandColors
import com.zenvarel.R
import app.ui.compose.StyledText as ReviewSubmitText
import ui.typography.BdsTypography

/* 리뷰평점(Star) 컴포저블 */
@Composable
fun RatingStarView(
    visible: Boolean,
    initialRating: Int,
    isNonClothRating: Boolean,
    onClickNonClothRatingListener: () -> Unit,
    onClickStarRatingListener: (rating: Int) -> Unit
) {
    // Seeded from initialRating only on first composition; remember has no key, so later changes
    // to the parameter are ignored.
    var rating by remember { mutableStateOf(initialRating) }
    var ratingText by remember { mutableStateOf("별점을 선택해 주세요") }
    // Zero means no icon, and the caption row checks for it before calling painterResource.
    var ratingIconId by remember {
        mutableStateOf(
            0
        )
    }
    var isVisibleNonClothHint by remember { mutableStateOf(false) }

    // The flag only ever goes from false to true, so this listener fires at most once while the
    // composable stays in composition; the first run with false does nothing.
    LaunchedEffect(isVisibleNonClothHint) {
        //비의류 평점이 아닐 때만 리스너 호출
        if (isVisibleNonClothHint && !isNonClothRating) {
            onClickNonClothRatingListener.invoke()
        }
    }

    LaunchedEffect(rating) {
        //별 1개 이상 선택 시 비의류 안내 상태를 한 번만 켬
        if (rating >= 1 && !isVisibleNonClothHint) {
            isVisibleNonClothHint = true
        }

        // Values outside 1 to 5, including 0, match no branch and leave the current caption and
        // icon unchanged.
        when (rating) {
            1 -> {
                ratingText = "별로예요"
                ratingIconId = R.drawable.img_unicode1f641
            }
            2 -> {
                ratingText = "생각보다 별로예요"
                ratingIconId = R.drawable.img_unicode1f972
            }
            3 -> {
                ratingText = "나쁘지 않아요"
                ratingIconId = R.drawable.img_unicode1f642
            }
            4 -> {
                ratingText = "아주 좋아요"
                ratingIconId = R.drawable.img_unicode2764
            }
            5 -> {
                ratingText = "최고예요!"
                ratingIconId = R.drawable.img_unicode1f44d
            }
        }
    }

    // Only entry is animated: the content slides up from its own full height while fading in, both
    // over 800 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { it }) + fadeIn(animationSpec = tween(800)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp)
        ) {

            ReviewSubmitText(
                text = "상품은 만족하셨나요?",
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
                style = BdsTypography.title.copy(color = BrandColors.textPrimary)
            )

            RatingBar(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                rating = rating,
                onValueChange = {
                    rating = it
                    onClickStarRatingListener.invoke(it)
                }
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 17.5.dp)
            ) {
                ReviewSubmitText(
                    text = ratingText,
                    style = if (rating == 0) {
                        BdsTypography.body.copy(color = BrandColors.textHint)
                    } else {
                        BdsTypography.body.copy(color = BrandColors.textPrimary, fontWeight = FontWeight.Bold)
                    }
                )
                if (ratingIconId != 0) {
                    Image(
                        painter = painterResource(ratingIconId),
                        contentDescription = ratingText,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 1.dp)
                            .size(14.dp)
                    )
                }
            }
        }
    }
}
