/*
 * Shows the empty state of a bookmark list: a column with a top gap, an image, a centered message
 * and, when a label is given, one action button. The image is the caller's icon or, if none is
 * given, a fallback picked by bookmark type. One interaction source is shared by the button and
 * the pressed-state read, so the button background and its label color change together while it is
 * held down. Clicks go to the optional callback.
 */
package app.bookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import app.ui.compose.StyledText as LText
import ui.typography.TypographyHelper
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenvarel.R

/**
 * An icon of 0 means no override. An empty memoBtnValue hides the button. A null onClickBtn leaves
 * the button shown but makes clicks do nothing.
 */
@Composable
fun BookmarkEmpty(
    bookmarkName: String,
    lottieJsonFileName: String,
    icon: Int = 0,
    titleMemo: String = "",
    memoBtnValue: String = "",
    titleMemoColor: Color = BrandColors.TextDefault,
    titleMemoWeight: FontWeight = FontWeight.Normal,
    titleMemoFontSize: TextUnit = 16.sp,
    width: Float = 200f,
    height: Float = 200f,
    onClickBtn: (() -> Unit)? = null
) {
    // The asset name gets the extension added here, so a lottieJsonFileName of "empty" becomes
    // "empty.json".
    val fileName: String = "$lottieJsonFileName.json"
    rememberLottieComposition(LottieCompositionSpec.Asset(fileName))

    // The source is remembered so that the same instance survives recomposition. A new one each
    // pass would drop the pressed state that the button reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading this delegated State during composition makes the function recompose each time a
    // press starts or ends.
    val isPressed by interactionSource.collectIsPressedAsState()

    // While the button is pressed, a fixed color replaces the brand background.
    val buttonBackgroundColor = if (isPressed) Color(0xFF16191D) else BrandColors.ButtonBackground

    Column(
        modifier = Modifier.fillMaxWidth(),horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(100.dp))

        // A non-zero icon overrides the default image chosen by bookmark type
        val iconImage = if (icon != 0) {
            icon
        } else {
            // Only the exact name "store" gets the like image. Any other name, including an empty
            // one, gets the wish icon.
            if (bookmarkName == "store") {
                R.drawable.empty_like_l
            } else {
                R.drawable.ic_wish_fill_s_38x38
            }
        }


        Image(
            painter = painterResource(iconImage),
            contentDescription = "bookmark_empty_image",
        )

        // The title is always emitted, even when titleMemo is left at its empty default, so the
        // 12dp top padding applies either way.
        LText(
            text = titleMemo,
            modifier = Modifier.padding(top = 12.dp),
            style = TypographyHelper.defaultTypography.body1.copy(
                color = titleMemoColor,
                fontSize = titleMemoFontSize,
                fontWeight = titleMemoWeight,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )


        if (memoBtnValue.isNotEmpty()) {
            // All elevations are zero, so the button has no shadow in any state. Its width is
            // fixed at 208dp, and 46dp is only a minimum height.
            Button(
                modifier = Modifier
                    .padding(top = 38.dp)
                    .defaultMinSize(minHeight = 46.dp)
                    .width(208.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonBackgroundColor
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp
                ),
                onClick = {
                    onClickBtn?.invoke()
                },
                interactionSource = interactionSource

            ) {
                // The label color also follows isPressed, swapping to a fixed translucent white
                // while the button is held.
                LText(
                    text = memoBtnValue,
                    style = TypographyHelper.defaultTypography.button1.copy(
                        color = if(isPressed) Color(0x99FFFFFF) else BrandColors.memoButtonText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
