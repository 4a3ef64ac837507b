/*
 * Draws the photo-picker tile that opens a list row: a rounded 82dp square with an image icon and
 * a count such as "2/3". Tapping it hands the caller's current photo list to onSelectListener
 * through SelectPhotosAction. The count text follows the selectedCount state, which the caller
 * owns and updates.
 */
package app.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvarel.R
import app.photopicker.MediaStoreImage
import app.extension.onClick as appClickable
import px.BrandColors
import app.ui.compose.StyledAnnotatedText as AppAnnotatedText

@Composable
fun PhotoListItem(
    onSelectListener: (MutableList<MediaStoreImage>) -> Unit,
    photoList: MutableList<MediaStoreImage>,
    selectedCount: MutableState<Int>
) {
    // The click modifier comes after the horizontal padding, so only the inner 50dp-wide area (82
    // minus 16 on each side) reacts to taps. The background still fills the full square.
    Box(
        modifier = Modifier
            .background(BrandColors.photoBoxBackground, RoundedCornerShape(12.dp))
            .size(82.dp)
            .padding(horizontal = 16.dp)
            .appClickable(onClick = SelectPhotosAction(photoList, onSelectListener))
    ) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            Image(painterResource(R.drawable.ic_image_full), contentDescription = "")
            AppAnnotatedText(text = buildAnnotatedString {
                // Reading selectedCount.value here makes the tile recompose whenever the caller
                // changes that state. A fixed "/3" follows the count.
                withStyle(SpanStyle(color = BrandColors.countText, fontSize = 12.sp, fontWeight = FontWeight.Bold)) { append(selectedCount.value.toString()) }
                withStyle(SpanStyle(color = BrandColors.subText, fontSize = 12.sp)) { append("/3") }
            }, modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally))
        }
    }
}
