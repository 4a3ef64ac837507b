/*
 * Exposes one shared composable lambda that takes a string and draws the same fixed drawable as an
 * image.
 */
package app.compose.order

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenvarel.R

object IconLambdaContent {
    val instance: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_kakao_fill_r),
            contentDescription = ""
        )
    }
}
