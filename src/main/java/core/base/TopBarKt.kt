/*
 * Draws a top bar whose height follows a scroll behavior. TopBar picks the container colour from
 * that height, reports the choice to the colors object and animates towards it. It then passes the
 * result to TopBarLayout, which wraps the content in a Surface of that height.
 */
package core.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.e_2
import l0.t_2
import topbar.TopBarColors
import topbar.TopBarDefaults
import topbar.TopBarScrollBehavior

/**
 * 顶部工具栏：根据 scrollBehavior 的当前高度选择容器颜色，并以动画过渡到该颜色。
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    colors: TopBarColors = MaterialTheme.colorScheme.primary.let { TopBarColors(it, contentColorFor(it), it, {}) },
    scrollBehavior: TopBarScrollBehavior,
    elevation: Dp = TopBarDefaults.Elevation,
    maxLines: Int
) {
    val height = scrollBehavior.height
    // The scrolled colour is used only between the two end heights. For example, with expanded
    // 64.dp and collapsed 56.dp, a height of 60.dp picks scrolledContainerColor, while exactly
    // 64.dp or 56.dp picks containerColor.
    val containerColor =
        if (scrollBehavior.height != scrollBehavior.expandedHeight && scrollBehavior.height != scrollBehavior.collapsedHeight) {
            colors.scrolledContainerColor
        } else colors.containerColor
    // Runs on every recomposition with the target colour, not the animated one; the default colors
    // pass an empty callback.
    colors.onContainerColorChange(containerColor)
    // Animates towards the new target whenever containerColor changes, so the switch at either end
    // height fades rather than jumps.
    val animatedContainerColor by animateColorAsState(containerColor)

    TopBarLayout(
        modifier = modifier,
        content = content,
        containerColor = animatedContainerColor,
        contentColor = colors.contentColor,
        height = height,
        elevation = elevation,
        maxLines = maxLines,
    )
}

@Composable
fun TopBarLayout(
    modifier: Modifier,
    content: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color,
    height: Dp,
    elevation: Dp,
    maxLines: Int,
) {
    CompositionLocalProvider(t_2.a_6 provides e_2.l()) {
        Surface(
            modifier = d_2.a(modifier, ((height - maxLines.dp) / 2).value),
            color = containerColor,
            contentColor = contentColor,
            elevation = elevation,
        ) {
            // Gives the content a height equal to the current bar height, so it shrinks and grows
            // with scrolling.
            Box(modifier = Modifier.height(height)) {
                content()
            }
        }
    }
}
