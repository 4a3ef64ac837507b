/*
 * Draws a full-width banner image at a 6:1 width-to-height ratio, cropped to fill, and reports
 * each tap to the caller as the Banner click type. When enabled, the image also gets 12dp bottom
 * padding and a zero-radius clip. Otherwise it keeps only the width and ratio. A null image URL is
 * passed on as an empty model string.
 */
package app.compose4

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType as MyPageClickType
import app.model.response.BannerData
import app.extension.onClick as customClickable

@Composable
fun BannerSection(
    banner: BannerData,
    enabled: Boolean,
    bannerClickListener: (MyPageClickType) -> Unit,
    key: String,
    listState: LazyListState
) {
    val modifier = if (enabled) {
        // Aspect ratio 6.0 makes height one sixth of width. For example, 360dp wide gives 60dp
        // tall. The click handler is appended after either branch, so enabled changes only layout,
        // not tapping.
        Modifier
            .padding(start = 0.dp, end = 0.dp, bottom = 12.dp)
            .fillMaxWidth()
            .aspectRatio(6.0f)
            .clip(RoundedCornerShape(0.dp))
    } else {
        Modifier
            .fillMaxWidth()
            .aspectRatio(6.0f)
    }.customClickable(
        onClick = { bannerClickListener(MyPageClickType.Banner) }
    )

    AsyncImage(
        model = banner.imageUrl ?: "",
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
