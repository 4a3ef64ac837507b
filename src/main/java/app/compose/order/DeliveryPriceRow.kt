/*
 * Draws a tappable white header row with rounded top corners that shows formatted text on the left
 * and an arrow icon on the right, and hands code to onClickListener when tapped.
 */
package app.compose.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.noRippleClickable
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
import app.util.DateFormatter
import com.zenvarel.R

@Composable
fun renderPriceRow(
    code: String?,
    price: String?,
    onClickListener: (String?) -> Unit
) {
    // price is parsed as a whole number, and a null price becomes 0, before
    // DateFormatter.formatDate turns it into the shown text; a non-numeric string makes toLong
    // throw during composition.
    val _price = DateFormatter.formatDate(price?.toLong() ?: 0L)

    // The clickable comes before the inner padding, so the whole 54dp row, padding included,
    // responds to taps, and the code passed on may be null.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(Color.White)
            .noRippleClickable {
                onClickListener(code)
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        StyledText(
            _price,
            style = TypographyHelper.defaultTypography.subtitle1
        )
        Image(painter = painterResource(R.drawable.ic_arrowright_line_r_22), contentDescription = "")

    }
}
