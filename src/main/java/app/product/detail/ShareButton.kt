package app.product.detail

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.zenvarel.R

/**
 * Content of the share text button: a share icon followed by the label "공유하기" (Share).
 */
val shareButtonLambda: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_share_line_s),
        contentDescription = "share",
    )

    StyledText(
        text = "공유하기",
        modifier = Modifier.padding(start = 4.dp),
        style = TextStyle(
            color = ComposeColor(Color.parseColor("#3E4145")),
            fontSize = 14.sp,
        ),
    )
}
