/*
 * Shows a text bubble with a tail image. It springs up into place when visible becomes true and
 * springs back down when it becomes false, fading at the same time. AnimatedVisibility drives the
 * slide, and the inner Box adds the fade through animateEnterExit, which runs alongside the outer
 * transition. The text sits in a pill at the bottom of the Box, and the tail sits at its top.
 */
package app.compose4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors as AppColors
import typography.AppTypography
@Composable
fun SpeechBubble(
    modifier: Modifier, imageModifier: Modifier, visible: Boolean, bubbleText: String,
    bubbleImageUrl: String, maxWidth: Float, maxHeight: Float, isLarge: Boolean
) {
    // Large bubbles get 4dp of vertical text padding and others get 6dp, so the pill is 8dp or
    // 12dp taller than its text.
    val textVerticalPadding = if (isLarge) {
        4f
    } else {
        6f
    }

    // Both slides start or end 50px below the resting place, since IntOffset is in pixels. Damping
    // 0.3 lets the entry overshoot and bounce. Damping 0.75 with the lower stiffness of 200 gives
    // a slower exit that barely bounces.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideIn(
            spring(
                dampingRatio = 0.3f,
                stiffness = 400f,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )
        ) { IntOffset(0, 50) },
        exit = slideOut(
            spring(
                dampingRatio = 0.75f,
                stiffness = 200f,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )
        ) { IntOffset(0, 50) }
    ) {
        Box(
            modifier = imageModifier.width(maxHeight.dp)
                .padding(bottom = maxWidth.dp)
                .animateEnterExit(enter = fadeIn(), exit = fadeOut())
        ) {
            // Clipping to CircleShape before the background gives fully rounded ends. Padding
            // after the background keeps the padded area coloured. Bottom alignment places the
            // pill under the tail.
            StyledText(
                text = bubbleText,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppColors.bubbleBackground)
                    .padding(horizontal = 11.dp, vertical = textVerticalPadding.dp)
                    .align(Alignment.BottomCenter),
                style = AppTypography.bubbleLabel.copy(color = Color.White, fontWeight = FontWeight.Bold)
            )

            // The tail is pinned to the Box's top edge at a fixed 14 by 12dp, whatever isLarge is.
            Image(
                painter = painterResource(id = com.zenvarel.R.drawable.ic_pointbubble_tail),
                contentDescription = "",
                modifier = Modifier
                    .size(14.dp, 12.dp)
                    .align(Alignment.TopCenter)
            )
        }
    }
}
