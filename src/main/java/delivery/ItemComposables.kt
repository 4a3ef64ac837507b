/*
 * Holds reusable composable lambdas: a plain header that shows the back icon, and
 * LazyItemScope-receiver lambdas that can be passed straight to a lazy list as item content. Three
 * of them draw the same inset divider, one draws a rounded gray bar, and one adds vertical space.
 */
package delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import px.BrandColors

object ItemComposables {

    val headerComposable: @Composable () -> Unit = {
        AppBarBackIcon()

    }

    /**
     * Fixed 12dp gap with no width, so it only adds vertical space between items.
     */
    val spacerComposable: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }

    /**
     * Modifier order matters: the first padding insets the light-gray band 16dp from each side,
     * and the second insets the blue 1dp line another 16dp, so the line ends 32dp from each edge.
     */
    val labelComposable: @Composable (LazyItemScope.() -> Unit) = {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
                .background(BrandColors.LightGray)
                .padding(horizontal = 16.dp),
            color = BrandColors.Blue,
            thickness = 1.dp
        )
    }

    /**
     * Clip comes before background so the gray fill takes the shape; at 13dp tall, the 12dp bottom
     * radii round nearly the whole bar while the top stays square. The row has no children.
     */
    val rowComposable: @Composable (LazyItemScope.() -> Unit) = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(13.dp)
                .padding(horizontal = 16.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp,
                    )
                )
                .background(BrandColors.LightGray)
        ) {
        }
    }

    /**
     * Same inset divider as labelComposable.
     */
    val captionComposable: @Composable (LazyItemScope.() -> Unit) = {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
                .background(BrandColors.LightGray)
                .padding(horizontal = 16.dp),
            color = BrandColors.Blue,
            thickness = 1.dp
        )
    }

    val hintComposable: @Composable (LazyItemScope.() -> Unit) = {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
                .background(BrandColors.LightGray)
                .padding(horizontal = 16.dp),
            color = BrandColors.Blue,
            thickness = 1.dp
        )
    }
}
