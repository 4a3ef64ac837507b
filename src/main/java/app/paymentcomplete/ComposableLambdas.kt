/*
 * Three reusable composable lambdas for lazy list items: a 40dp spacer, a small loading indicator
 * and an 85dp spacer. Because they live as object values, the same instances are reused.
 */
package app.paymentcomplete

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import loading.LoadingProgress
import px.BrandColors
object ComposableLambdas {
    val SpacerItemContent =
        @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(40.dp))
        }

    val ProgressItemContent =
        @Composable { _: LazyItemScope ->
            LoadingProgress(color = BrandColors.loadingIndicator, size = 8)
        }

    /**
     * The taller gap, more than twice the first spacer.
     */
    val LargeSpacerItemContent =
        @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(85.dp))
        }
}
