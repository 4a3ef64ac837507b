/*
 * Lays out one full-width row holding a small drawable image followed by the text. The row is
 * indented 8dp from the start and 4dp from the top, and its children are vertically centered.
 */
package seller.consult.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.zenvarel.R
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
// 점 아이콘이 앞에 붙은 안내 문구 한 줄
@Composable
fun ConsultText(text: String) {

   Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 8.dp, top = 4.dp),
      verticalAlignment = Alignment.CenterVertically) {
      // The empty content description leaves the icon without a screen reader label, and the 6dp
      // end padding keeps it apart from the text.
      Image(
         painter = painterResource(id = R.drawable.ic_ellipse_1),
         contentDescription = "",
         modifier = Modifier.align(Alignment.CenterVertically).padding(end = 6.dp)
      )
      // No modifier is passed, so the text keeps its natural width after the icon.
      StyledText(
         text = text,
         style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.listText)
      )
   }
}
