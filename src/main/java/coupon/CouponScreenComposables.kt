package coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText
import app.compose2.BoxLayout

object CouponScreenComposables {
    /**
     * App bar content: a back icon followed by the screen title.
     */
    val screenContentLambda: @Composable () -> Unit =
        {
            AppBarBackIcon()
            AppBarTitleText(
                text = "\ucfe0\ud3f0",
            )
        }

    /**
     * Adds 100 dp of empty space below the last list item.
     */
    val itemContentLambda: @Composable LazyItemScope.() -> Unit =
        {
            BoxLayout(
                modifier = Modifier.padding(bottom = 100.dp)
            )
        }
}
